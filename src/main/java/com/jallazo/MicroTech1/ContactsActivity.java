/*
 * Shows the company's contact details, taken from DataHandle.getCompanyInfo, in four text views.
 * Tapping the root layout closes the screen, and tapping the phone row opens the dialer with the
 * mobile number filled in. All setup happens in initComp; initData and setSelBitmap do nothing.
 */
package com.jallazo.MicroTech1;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallazo.MicroTech1.logic.DataHandle;

import java.util.HashMap;
import java.util.Map;

public class ContactsActivity extends BaseActivity {
	private TextView txtComp,txtAddr,txtPhone,txtEmail;
	private RelativeLayout contactsView;
	private LinearLayout phoneView;
	/**
	 * The empty map is replaced in initComp by the one from DataHandle. The phone listener reads
	 * this field when tapped, so it sees that replacement.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	@Override
	protected void initComp() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_contacts);
		txtComp = (TextView)findViewById(R.id.company);
		txtAddr = (TextView)findViewById(R.id.txtAddr);
		txtPhone = (TextView)findViewById(R.id.txtPhone);
		txtEmail = (TextView)findViewById(R.id.txtEmail);
		map = DataHandle.getIns().getCompanyInfo();
		// A key missing from the map gives null, which TextView shows as empty text.
		txtComp.setText(map.get("company"));
		txtAddr.setText(map.get("address"));
		txtPhone.setText(map.get("mobile"));
		txtEmail.setText(map.get("email"));
		contactsView = (RelativeLayout)findViewById(R.id.contactsView);
		contactsView.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		phoneView = (LinearLayout)findViewById(R.id.phone);
		phoneView.setOnClickListener(new View.OnClickListener() {	
			
			@Override
			public void onClick(View v) {
				// ACTION_DIAL only opens the dialer with the number filled in and does not place
				// the call, so no call permission is needed.
				Intent intent = new Intent (Intent.ACTION_DIAL,Uri.parse("tel:"+map.get("mobile")));
		        startActivity(intent);
			}
		});
	}

	@Override
	protected void initData() {
	}

	@Override
	public void setSelBitmap(Bitmap bm) {
	}

}
