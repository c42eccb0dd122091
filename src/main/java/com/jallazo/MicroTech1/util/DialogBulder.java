package com.jallazo.MicroTech1.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jallazo.MicroTech1.R;

/**
 * 通用对话框：标题、消息、第二行消息、输入框、列表项和左右两个按钮。
 * 先调用各 set 方法，再 create()、show()。点击列表项或按钮后对话框关闭，再回调监听。
 */
public class DialogBulder {
	private Context context;
	private boolean cancelable;
	private Dialog dialog;

	private String title;
	private String message;
	private String message2;
	private String editText;
	private String editTextHint;
	private String[] items;
	private OnDialogItemClickListener itemClickListener;

	private String leftText;
	private String rightText;
	private OnDialogButtonClickListener leftListener;
	private OnDialogButtonClickListener rightListener;

	private EditText et;

	/**
	 * @param cancelable 是否可以用返回键或点击外部关闭
	 */
	public DialogBulder(Context context, boolean cancelable) {
		this.context = context;
		this.cancelable = cancelable;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitle(int resId) {
		this.title = context.getString(resId);
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * 第二行消息（居中显示）
	 */
	public void setMessage2(String message2) {
		this.message2 = message2;
	}

	/**
	 * 列表项，点击后回调 which 为所点项的下标
	 */
	public void setItems(String[] items, OnDialogItemClickListener listener) {
		this.items = items;
		this.itemClickListener = listener;
	}

	/**
	 * 显示输入框并设置其初始内容，按钮回调时传回该输入框
	 */
	public void setEditText(String text) {
		this.editText = text;
	}

	public void setEditTextHint(String hint) {
		this.editTextHint = hint;
	}

	/**
	 * 左右按钮，文字为空的按钮不显示；listener 对应右按钮，左按钮只关闭对话框
	 */
	public void setButtons(String left, String right, OnDialogButtonClickListener listener) {
		setButtons(left, right, listener, null);
	}

	/**
	 * 左右按钮，文字为空的按钮不显示；listener 对应右按钮，leftListener 对应左按钮
	 */
	public void setButtons(String left, String right, OnDialogButtonClickListener listener,
			OnDialogButtonClickListener leftListener) {
		this.leftText = left;
		this.rightText = right;
		this.rightListener = listener;
		this.leftListener = leftListener;
	}

	public Dialog create() {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_bulder);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelable);

		TextView txtTitle = (TextView) dialog.findViewById(R.id.dialog_bulder_title);
		if (title != null) {
			txtTitle.setText(title);
			txtTitle.setVisibility(View.VISIBLE);
		}
		TextView txtMessage = (TextView) dialog.findViewById(R.id.dialog_bulder_message);
		if (message != null) {
			txtMessage.setText(message);
			txtMessage.setVisibility(View.VISIBLE);
		}
		TextView txtMessage2 = (TextView) dialog.findViewById(R.id.dialog_bulder_message2);
		if (message2 != null) {
			txtMessage2.setText(message2);
			txtMessage2.setVisibility(View.VISIBLE);
		}
		et = (EditText) dialog.findViewById(R.id.dialog_bulder_edit);
		if (editText != null) {
			et.setText(editText);
			et.setVisibility(View.VISIBLE);
		}
		if (editTextHint != null) {
			et.setHint(editTextHint);
		}

		ListView list = (ListView) dialog.findViewById(R.id.dialog_bulder_list);
		if (items != null) {
			list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					dialog.dismiss();
					if (itemClickListener != null) {
						itemClickListener.onDialogItemClick(context, DialogBulder.this, dialog, position);
					}
				}
			});
			list.setVisibility(View.VISIBLE);
		}

		View buttons = dialog.findViewById(R.id.dialog_bulder_buttons);
		Button btnLeft = (Button) dialog.findViewById(R.id.dialog_bulder_left);
		Button btnRight = (Button) dialog.findViewById(R.id.dialog_bulder_right);
		if (!StringUtil.isStringEmpty(leftText)) {
			initButton(btnLeft, leftText, leftListener, DialogInterface.BUTTON_NEGATIVE);
			buttons.setVisibility(View.VISIBLE);
		}
		if (!StringUtil.isStringEmpty(rightText)) {
			initButton(btnRight, rightText, rightListener, DialogInterface.BUTTON_POSITIVE);
			buttons.setVisibility(View.VISIBLE);
		}
		return dialog;
	}

	private void initButton(final Button btn, String text, final OnDialogButtonClickListener listener,
			final int which) {
		btn.setText(text);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					listener.onDialogButtonClick(context, DialogBulder.this, dialog, btn.getId(), which, et);
				}
			}
		});
	}

	public void show() {
		if (dialog == null) {
			create();
		}
		dialog.show();
	}

	/**
	 * 按钮点击：id 为按钮控件 id，which 为 DialogInterface.BUTTON_NEGATIVE（左）或 BUTTON_POSITIVE（右），
	 * editText 为对话框中的输入框
	 */
	public interface OnDialogButtonClickListener {
		public void onDialogButtonClick(Context context, DialogBulder dialogBulder, Dialog dialog, int id,
				int which, EditText editText);
	}

	/**
	 * 列表项点击：which 为所点项的下标
	 */
	public interface OnDialogItemClickListener {
		public void onDialogItemClick(Context context, DialogBulder dialogBulder, Dialog dialog, int which);
	}
}
