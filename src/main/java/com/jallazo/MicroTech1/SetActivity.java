/*
 * Settings screen with a back button and a single slip switch that turns JPush notifications on
 * and off. The switch starts from ConfigApp.getPushOn(), and each change is saved there before the
 * push service is resumed or stopped for the whole application.
 */
package com.jallazo.MicroTech1;

import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jallazo.MicroTech1.application.AppApplication;
import com.jallazo.MicroTech1.util.ConfigApp;
import com.jallazo.MicroTech1.util.LayoutUtil;
import com.jallazo.MicroTech1.view.SlipButton;

public class SetActivity extends BaseActivity {
	private SlipButton slipButton;

	@Override
	protected void initComp() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.set_view);
		title = (TextView) findViewById(R.id.txtTitle);
		title.setText(R.string.set);
		leftBtn = (Button) findViewById(R.id.btnLeft2);
		leftBtn.setText(R.string.back);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		slipButton = (SlipButton) findViewById(R.id.splitbutton2_1);
		if(ConfigApp.getPushOn()){
			slipButton.setCheck(true);
		}else {
			slipButton.setCheck(false);
		}
		slipButton.setOnChangedListener(new SlipButton.OnChangedListener() {
			@Override
			public void onChanged(boolean checkState,View v) {
				// The preference is saved first, so it holds even when resuming is skipped.
				// resumePush and its toast run only when JPush reports push as stopped, whereas
				// stopPush runs on every switch-off.
				ConfigApp.setPushOn(checkState);
				if(checkState){
					slipButton.setCheck(true);
					if(JPushInterface.isPushStopped(AppApplication.getIns())){
						JPushInterface.resumePush(AppApplication.getIns());
						LayoutUtil.toast("推送功能已开启");
					}
				}else {
					slipButton.setCheck(false);
					JPushInterface.stopPush(AppApplication.getIns());
					LayoutUtil.toast("推送功能已关闭");
				}
			}
		});

	}

	@Override
	protected void initData() {
	}

	@Override
	public void setSelBitmap(Bitmap selBitmap) {
	}

}
