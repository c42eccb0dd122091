package com.jallazo.MicroTech1.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 日期选择框：选中的日期按 yyyy.MM.dd 写入 TextView（与 StringUtil.getNowDate 的格式相同），
 * 调用方去掉分隔符后得到 yyyyMMdd。
 */
public class DateTimePickerDialog {
	private Activity activity;

	public DateTimePickerDialog(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 弹出日期选择框
	 * @param textView 显示日期的控件，已有日期时以它为初始值，否则为今天
	 * @param type 选择类型，调用方都传 1：只选日期
	 */
	public void dateTimePicKDialog(final TextView textView, int type) {
		Calendar c = Calendar.getInstance();
		// 已有 yyyy.MM.dd 或 yyyy-MM-dd 形式的日期时从它开始
		String digits = textView.getText().toString().replace(".", "").replace("-", "");
		if (digits.length() >= 8 && digits.substring(0, 8).matches("\\d{8}")) {
			int year = Integer.parseInt(digits.substring(0, 4));
			int month = Integer.parseInt(digits.substring(4, 6));
			int day = Integer.parseInt(digits.substring(6, 8));
			if (month >= 1 && month <= 12 && day >= 1 && day <= 31) {
				c.set(year, month - 1, day);
			}
		}
		DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				textView.setText(format(year, monthOfYear + 1, dayOfMonth));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	/**
	 * 年.月.日，月和日补足两位
	 */
	private static String format(int year, int month, int day) {
		StringBuffer date = new StringBuffer();
		date.append(year).append(".");
		if (month < 10) {
			date.append("0");
		}
		date.append(month).append(".");
		if (day < 10) {
			date.append("0");
		}
		date.append(day);
		return date.toString();
	}
}
