/*
 * Robolectric tests for the company contacts tab. Before each test the staff account logs in,
 * opens tab 5 and waits for the four contacts. Rows are bound through the adapter and their click
 * areas tapped directly. Dialling and texting are checked through the intents the app starts,
 * taken one at a time from the application's shadow, so each test first drains the intent left by
 * login.
 */
package com.jallazo.MicroTech1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jallazo.MicroTech1.view.View5;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The company contacts (tab 5): the list, dialling and texting. */
public class View5Test extends AppTestBase {
	private View5 v5;

	/**
	 * Runs before every test, so each one starts on a freshly logged-in home screen with all four
	 * contacts loaded.
	 */
	@Before
	public void openContacts() {
		SlidingActivity home = login("zhangsan", "abc123");
		tap(home, R.id.text5);
		v5 = (View5) home.findViewById(R.id.view5);
		waitFor("contacts", () -> list().getCount() == 4);
	}

	private ListView list() {
		return (ListView) v5.findViewById(R.id.contactsList);
	}

	private View row(int pos) {
		return list().getAdapter().getView(pos, null, list());
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Removes and returns the oldest started intent not yet taken, or null when none is left. The
	 * order of calls therefore matters.
	 */
	private static Intent started() {
		return shadowOf(app()).getNextStartedActivity();
	}

	@Test
	public void listShowsNameDutyAndEmail() {
		assertEquals("鲜果园食品", text(v5, R.id.txtTitle)); // the company's short name, from the first visit
		View first = row(0);
		assertEquals("陈经理", text(first, R.id.txtPhone));
		assertEquals("销售部经理", text(first, R.id.txtPos));
		assertEquals("负责华东区销售", text(first, R.id.txtPosDesc));
		assertEquals("chen@example.com", text(first, R.id.txtEmail));
		// The fourth contact has no email address, so its email field is hidden rather than left
		// blank.
		assertEquals(View.GONE, row(3).findViewById(R.id.txtEmail).getVisibility());
	}

	@Test
	public void tapDialsOrOffersBothNumbers() {
		started(); // what login started
		// A contact with a single number is dialled at once with ACTION_DIAL. The number is only
		// filled in, never called.
		assertTrue(row(3).findViewById(R.id.bg_view).performClick());
		Intent dial = started();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0571-88880000", dial.getDataString());

		// A contact with both an office and a mobile number starts nothing. It opens a panel
		// offering both, and each entry dials its own number.
		assertTrue(row(1).findViewById(R.id.bg_view).performClick());
		assertNull(started());
		assertEquals(View.VISIBLE, v5.findViewById(R.id.phoneView).getVisibility());
		assertEquals("办公电话：0571-88880002", text(v5, R.id.txtPhone1));
		assertTrue(v5.findViewById(R.id.txtMobile).performClick());
		assertEquals("tel:13800000002", started().getDataString());
		assertTrue(v5.findViewById(R.id.txtPhone1).performClick());
		assertEquals("tel:0571-88880002", started().getDataString());
		// Tapping the background closes the number panel.
		assertTrue(v5.findViewById(R.id.bgView).performClick());
		assertEquals(View.GONE, v5.findViewById(R.id.phoneView).getVisibility());
	}

	@Test
	public void textOpensMessageToMobileOrSaysThereIsNone() {
		started();
		assertTrue(row(2).findViewById(R.id.bg_view2).performClick());
		Intent sms = started();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13800000003", sms.getDataString());

		// A contact without a mobile number gets a toast instead of an SMS intent.
		assertTrue(row(3).findViewById(R.id.bg_view2).performClick());
		assertNull(started());
		assertEquals("该用户暂未录入手机号码，无法发送短信息！", ShadowToast.getTextOfLatestToast());
	}
}
