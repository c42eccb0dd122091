/*
 * Holds the helpers shared by the factory account's UI tests: logging in to the four-tab home,
 * reading and tapping rows through each tab's list adapter, answering pickers, confirmation
 * dialogs and date pickers, and pulling a list for its next page. It also calls the backend
 * directly over HTTP, as the app's requests do, to sign in as other users, upload pictures and put
 * orders into a given state before the UI is opened. Tests are expected to prepare such data first
 * and then call factoryHome, because the lists are loaded when the home screen opens.
 */
package com.jallazo.MicroTech1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallazo.MicroTech1.pull.PullToRefreshListView;
import com.jallazo.MicroTech1.view.HomepageRightView_for_factory;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

/** The factory account's home (tabs 制单, 审单, 联络单, 发货记录) and what its screens are used with. */
public abstract class FactoryTestBase extends AppTestBase {
	/**
	 * Set by factoryHome; the helpers that take a tab accept any of its views that contain an
	 * R.id.list.
	 */
	protected HomepageRightView_for_factory tabs;

	/** Logs in with the factory account and waits for its 制单 list. */
	protected HomepageRightView_for_factory factoryHome() {
		SlidingActivity home = login("factory", "abc123");
		tabs = (HomepageRightView_for_factory) home.findViewById(R.id.content2);
		// Waits for rows and not an exact count, so tests that added orders first pass through
		// here as well.
		waitFor("zhidan list", () -> count(tabs.view1) > 0);
		return tabs;
	}

	protected static ListView list(View tab) {
		// Each tab keeps its rows in the inner ListView of a PullToRefreshListView with id list.
		return ((PullToRefreshListView) tab.findViewById(R.id.list)).getRefreshableView();
	}

	protected static int count(View tab) {
		// Counts through the adapter, so rows that are off screen are counted too.
		return list(tab).getAdapter().getCount();
	}

	protected static View row(View tab, int i) {
		// Binds a fresh row view from the adapter on every call, so it shows the current data even
		// before the list is laid out.
		return list(tab).getAdapter().getView(i, null, list(tab));
	}

	protected static String text(View v, int id) {
		// Fails with an exception when the id is missing or not a TextView; inside waitFor that
		// only means the condition is not met yet.
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	protected static boolean shown(View v, int id) {
		return v.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The drawable the row's state picture was made from. */
	protected static int image(View row) {
		// Yields a resource id, so assertions compare it with R.drawable constants.
		return shadowOf(((ImageView) row.findViewById(R.id.img)).getDrawable()).getCreatedFromResId();
	}

	/** The row whose first line names the order number. */
	protected static int rowOf(View tab, String orderNum) {
		for (int i = 0; i < count(tab); i++) {
			// endsWith matches the number after the 订单号： prefix; only the rows the adapter holds
			// are searched.
			if (text(row(tab, i), R.id.txt1).endsWith(orderNum)) {
				return i;
			}
		}
		return -1;
	}

	protected static void openRow(View tab, int i) {
		// Position and id are both i; the listener receives the freshly bound row.
		list(tab).performItemClick(row(tab, i), i, i);
	}

	/** Taps a control (lock, process, finish) on the row of the order. */
	protected static void tapInRow(View tab, String orderNum, int id) {
		int i = rowOf(tab, orderNum);
		assertTrue("no row " + orderNum, i >= 0);
		assertTrue(row(tab, i).findViewById(id).performClick());
	}

	protected static void tapView(View tab, int id) {
		assertTrue(tab.findViewById(id).performClick());
	}

	/** Picks the item with this text in the list dialog on top, waiting for it when it opens on a reply. */
	protected static void pick(String item) {
		// The latest dialog may still be an earlier one, may not exist yet (the exception counts
		// as not met), or may be waiting for the reply that lists its items.
		waitFor("picker", () -> ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bulder_list) != null);
		Dialog d = ShadowDialog.getLatestDialog();
		ListView l = (ListView) d.findViewById(R.id.dialog_bulder_list);
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			// Items are matched with equals, so they must be the same strings the picker shows.
			if (item.equals(l.getAdapter().getItem(i))) {
				// Passes no view, so this works only with a listener that reads the position.
				l.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no item " + item);
	}

	/** Taps 确定 (or 取消) in the dialog on top. */
	protected static void answer(boolean ok) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		// The right button confirms and the left one cancels.
		assertTrue(d.findViewById(ok ? R.id.dialog_bulder_right : R.id.dialog_bulder_left).performClick());
	}

	/** Taps the date field and sets the day in the date picker that opens. */
	protected static void date(View tab, int id, int y, int m, int d) {
		tapView(tab, id);
		DatePickerDialog p = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Picker months are 0-based: 4 for April is set as 3.
		p.updateDate(y, m - 1, d);
		p.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles so whatever the date callback posted is shown before the next check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Scrolls the tab's list to its end and pulls it up. */
	protected static void pullUp(View tab) {
		drag((PullToRefreshListView) tab.findViewById(R.id.list), false);
	}

	/** A call to the backend as another of its users (a dealer, a second factory session). */
	protected JSONObject call(String biz, String uid, String token, JSONObject data) throws Exception {
		return call(biz, uid, token, data, null);
	}

	/** The same, sending a picture as the app's upload does when one is given. */
	protected JSONObject call(String biz, String uid, String token, JSONObject data, byte[] image) throws Exception {
		// The biz name is completed with a fixed prefix, so user.login is sent as
		// com.aasc.api.v1.user.login.
		String params = new JSONObject().put("data", data).put("biz", "com.aasc.api.v1." + biz).toString();
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("uid", uid);
		c.setRequestProperty("usr_token", token);
		// An empty uid and token, as the two login calls use, send is_filter 0.
		c.setRequestProperty("is_filter", token.isEmpty() ? "0" : "1");
		if (image != null) {
			// Without a picture the body is form-encoded; with one it is multipart, built by hand
			// around the fixed boundary XyZ.
			c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
		}
		try (OutputStream o = c.getOutputStream()) {
			if (image == null) {
				// The params JSON goes URL-encoded as the single form field params.
				o.write(("params=" + URLEncoder.encode(params, "UTF-8")).getBytes(StandardCharsets.UTF_8));
			} else {
				// The params part comes first, then the picture under the field image with a file
				// name; the final boundary ends with --.
				o.write(("--XyZ\r\nContent-Disposition: form-data; name=\"params\"\r\n\r\n" + params
						+ "\r\n--XyZ\r\nContent-Disposition: form-data; name=\"image\"; filename=\"p.png\"\r\n\r\n")
						.getBytes(StandardCharsets.UTF_8));
				o.write(image);
				o.write("\r\n--XyZ--\r\n".getBytes(StandardCharsets.UTF_8));
			}
		}
		// With an HTTP error status getInputStream throws an IOException, which fails the test.
		JSONObject r = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		// Every call must answer with code 1; on failure the message is the whole reply.
		assertEquals(r.toString(), "1", r.optString("code"));
		return r;
	}

	/** Logs in through the backend as that user and returns {uid, token}. */
	protected String[] session(String user) throws Exception {
		// Sends the username with the fixed password that all test logins use.
		JSONObject d = call("user.login", "", "", new JSONObject().put("usr_username", user).put("usr_password", "abc123"))
				.getJSONObject("data");
		return new String[] {d.getString("usr_id"), d.getString("usr_token")};
	}

	/** The visitor dealer (agent 南方商贸, no director): {uid, token}. */
	protected String[] visitor() throws Exception {
		JSONObject d = call("user.loginByVisit", "", "", new JSONObject()).getJSONObject("data");
		return new String[] {d.getString("usr_id"), d.getString("usr_token")};
	}

	/** Uploads a picture as that user and returns its url. */
	protected String photo(String[] s) throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A blank 2×2 PNG is enough for the server to store a file and return its url.
		Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		return call("file.uploader", s[0], s[1], new JSONObject(), png.toByteArray()).getJSONObject("data").getString("url");
	}

	/** The visitor dealer sends n orders of 饼干 with one photo each; they go straight to the factory. */
	protected String dealerOrders(int n) throws Exception {
		String[] s = visitor();
		String photo = photo(s);
		for (int i = 0; i < n; i++) {
			// All n orders carry the same goods, quantity and delivery details and share the one
			// uploaded photo, so a single upload serves them all.
			call("order.goods.createByStaff", s[0], s[1], new JSONObject().put("factory_id", "1")
					.put("ogs_date_time", "20240601").put("ogs_brand_large_id", "2").put("ogs_brand_small_id", "3").put("ogs_brand_id", "3")
					.put("ogs_brand_norms_id", "4").put("ogs_brand_quota", "10").put("ogs_user_name", "南方仓库")
					.put("ogs_user_telephone", "020-66660000").put("ogs_user_address", "广州市天河区体育西路8号")
					.put("ogs_delivery_business_id", "3").put("ogs_pay_type", "0").put("files", new JSONArray().put(photo)));
		}
		return photo;
	}

	/** Dealer orders as above, passed at 制单 by the other factory admin, so they wait at 审单. */
	protected void zhidanPassed(int n) throws Exception {
		dealerOrders(n);
		String[] s = session("sunqi");
		// Fetches up to 50 items of level 1 for agent 2 in one call, then passes each one as
		// sunqi.
		JSONArray items = call("order.goods.app.listByFirst", s[0], s[1], new JSONObject().put("level", "1").put("ogs_agent_id", "2")
				.put("nowPage", "1").put("limit", "50")).getJSONObject("data").getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			String id = items.getJSONObject(i).getString("ogs_id");
			// The platform number is PT followed by the order id, so id 15 gets PT15.
			call("order.goods.app.modifyByFirst", s[0], s[1], new JSONObject().put("ogs_id", id).put("ogs_first_admin_deal", "1")
					.put("ogs_platform_order_num", "PT" + id));
		}
	}
}
