/*
 * Drives the first tab of the dealer home screen through its views, with fields that open sets and
 * every test calls first. Rows are read by building them through the adapter, and a notice counts
 * as unread when its title is drawn in the green colour. The detail is read from the HTML last
 * loaded into the WebView, and picker entries are chosen by matching item text in the app dialog's
 * list. Tests switch between the notice, shared and private library lists with the top bar and
 * check counts, titles and read state against the seed data the backend serves.
 */
package com.jallazo.MicroTech1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallazo.MicroTech1.logic.View1Logic;
import com.jallazo.MicroTech1.pull.PullToRefreshListView;
import com.jallazo.MicroTech1.stub.BackendServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** View1, the first tab of a dealer's home screen: notices, the shared library and the private library. */
public class View1Test extends AppTestBase {
	/**
	 * These fields are set by open, which every test calls before touching them.
	 */
	private SlidingActivity home;
	private View v1;
	private PullToRefreshListView pull;
	private ListView list;

	/** Logs in as the dealer staff zhangsan and waits for the first page of notices. */
	private void open() {
		home = login("zhangsan", "abc123");
		v1 = home.findViewById(R.id.view1);
		pull = (PullToRefreshListView) v1.findViewById(R.id.list);
		list = pull.getRefreshableView();
		// The first page of notices holds 10 rows.
		waitRows(10);
	}

	private void waitRows(int n) {
		waitFor(n + " rows", () -> list.getAdapter().getCount() == n);
	}

	private View row(int i) {
		return list.getAdapter().getView(i, null, list);
	}

	private String title(int i) {
		return ((TextView) row(i).findViewById(R.id.txt1)).getText().toString();
	}

	private boolean unread(int i) {
		// A row counts as unread when its title is drawn in the green colour resource.
		return ((TextView) row(i).findViewById(R.id.txt1)).getCurrentTextColor() == home.getResources().getColor(R.color.green);
	}

	private String text(int id) {
		return ((TextView) v1.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		assertTrue(v1.findViewById(id).performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean shown(int id) {
		return v1.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private void openRow(int i) {
		// Opens the detail and waits for its WebView to become visible.
		list.performItemClick(row(i), i, 0);
		waitFor("detail", () -> shown(R.id.detailView));
	}

	private String detail() {
		// Reads what was last passed to loadDataWithBaseURL, so the detail is checked as HTML
		// text.
		return shadowOf((WebView) v1.findViewById(R.id.detailView)).getLastLoadDataWithBaseURL().data;
	}

	private void pick(String item) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView items = (ListView) dialog.findViewById(R.id.dialog_bulder_list);
		// Items are matched with equals on the adapter item, so the text must match an entry
		// exactly; no match fails the test.
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			if (item.equals(items.getAdapter().getItem(i))) {
				items.performItemClick(null, i, 0);
				return;
			}
		}
		throw new AssertionError("no item " + item);
	}

	/** Taps the type box until the types have come and it opens the picker rather than toasting. */
	private void waitTypes() {
		// Each try resets toasts first, so a null toast means this tap opened the picker, while a
		// toast means the types have not arrived yet.
		waitFor("types", () -> {
			ShadowToast.reset();
			click(R.id.txtLei);
			return ShadowToast.getTextOfLatestToast() == null;
		});
	}

	@Test
	public void noticesPageUpAndReloadOnPullDown() {
		open();
		assertEquals("2024年端午节放假通知", title(0));
		// The first drag with false brings the next page for 12 rows, a second brings the nomore
		// toast, and a drag with true reloads the first 10.
		drag(pull, false);
		waitRows(12);
		assertEquals("年货节促销", title(11));
		ShadowToast.reset();
		drag(pull, false);
		waitFor("nomore", () -> home.getString(R.string.nomore).equals(ShadowToast.getTextOfLatestToast()));
		drag(pull, true);
		waitRows(10);
	}

	@Test
	public void noticeTypeFilter() {
		open();
		waitTypes();
		pick("促销通知");
		waitRows(4);
		assertEquals("促销通知", text(R.id.txtLei));
		assertEquals("橙汁夏季促销活动", title(0));
		// Pulling down clears the filter: the full first page returns and the type box is emptied.
		drag(pull, true);
		waitRows(10);
		assertEquals("", text(R.id.txtLei));
	}

	@Test
	public void noticeDetailShowsContentAndMarksRead() {
		open();
		// Row 2 starts unread; opening it hides the tab bar, and back restores the bar and the
		// tab's title.
		assertTrue(unread(2));
		openRow(2);
		assertEquals("新版订货流程说明", text(R.id.txtTitle));
		assertTrue(detail().contains("订单经主管审核后提交厂家制单、审单。"));
		waitFor("tab bar hidden", () -> home.findViewById(R.id.linearLayout1).getVisibility() == View.GONE);
		home.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, v1.findViewById(R.id.detailView).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.linearLayout1).getVisibility());
		assertEquals("鲜果园食品", text(R.id.txtTitle));
		// Switching to the shared library and back reloads the notices, so the read mark on row 2
		// comes from the server while row 1 stays unread.
		click(R.id.top_text_bar32);
		waitRows(3);
		click(R.id.top_text_bar31);
		waitRows(10);
		assertTrue("the server keeps it read", !unread(2) && unread(1));
	}

	@Test
	public void sharedLibraryTypesDetailAndSharePanel() {
		open();
		click(R.id.top_text_bar32);
		waitRows(3);
		assertEquals("果汁的储存方法", title(0));
		waitTypes();
		pick("销售技巧");
		waitRows(1);
		assertEquals("门店陈列技巧", title(0));
		openRow(0);
		assertTrue(detail().contains("主推产品放在与视线平齐的货架上。"));
		assertEquals("门店陈列技巧", text(R.id.txtTitle));
		// Back closes one layer at a time: first the share panel, then the detail, which also
		// hides the right button.
		click(R.id.btnRight);
		assertTrue(shown(R.id.include_share));
		home.onBackPressed();
		assertTrue(!shown(R.id.include_share) && shown(R.id.detailView));
		home.onBackPressed();
		assertTrue(!shown(R.id.detailView) && !shown(R.id.btnRight));
	}

	@Test
	public void privateLibraryListAndDetail() {
		open();
		click(R.id.top_text_bar33); // the password panel first, the notices still below it
		assertTrue(shown(R.id.loginView));
		assertEquals(10, list.getAdapter().getCount());
		type(home, R.id.etPwd, "abc123");
		// After the password the panel closes and two private rows replace the notices, with the
		// search view hidden.
		click(R.id.btnSure_login);
		assertTrue(!shown(R.id.loginView));
		waitRows(2);
		assertEquals(View.GONE, v1.findViewById(R.id.searchView).getVisibility());
		assertEquals("张三的季度销售目标", title(0));
		assertTrue(unread(1));
		openRow(1);
		assertTrue(detail().contains("拜访日期、客户名称、需求、下一步计划。"));
		assertEquals("客户拜访记录模板", text(R.id.txtTitle));
		// Inside the detail the left button takes a different label and closes the detail when
		// tapped, then gets back its usual label.
		assertEquals("返回", text(R.id.btnLeft2));
		click(R.id.btnLeft2);
		assertTrue(!shown(R.id.detailView));
		assertEquals("更多", text(R.id.btnLeft2));
		click(R.id.top_text_bar31);
		waitRows(10);
		click(R.id.top_text_bar33);
		waitRows(2);
		assertTrue("the server keeps it read", !unread(1) && unread(0));
	}

	/**
	 * A factory with no notice types, on the app's first start: the notice picker says there are none,
	 * and the notice types asked again when the tab is tapped leave the shared library's types alone.
	 */
	@Test
	public void noNoticeTypesAndTheLibraryTypesStay() throws Exception {
		// The seed file is read, its noticeTypes table emptied and the result written to a temp
		// file; the server restarts with that seed through the system property, which is cleared
		// again so later tests get the normal seed.
		JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
		seed.getJSONObject("tables").put("noticeTypes", new JSONArray());
		File f = File.createTempFile("seed", ".json");
		f.deleteOnExit();
		Files.write(f.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
		server.stop();
		System.setProperty(BackendServer.SEED_PROPERTY, f.getPath());
		try {
			server = BackendServer.startForTests();
		} finally {
			System.clearProperty(BackendServer.SEED_PROPERTY);
		}
		View1Logic.getIns().getTypeList_gg().clear(); // nothing cached yet, as in a new process
		open();
		ShadowToast.reset();
		click(R.id.txtLei);
		// With no notice types, the type box toasts instead of opening the picker.
		assertEquals("暂无类别", ShadowToast.getTextOfLatestToast());
		click(R.id.top_text_bar32);
		waitRows(3);
		waitTypes();
		ShadowDialog.getLatestDialog().dismiss();
		// Tapping the first tab asks for the notice types again, and waiting until no request is
		// in flight means the check below sees the state after that reply.
		tap(home, R.id.text1);
		waitFor("the notice types asked again", () -> !requestsInFlight());
		waitRows(3);
		ShadowToast.reset();
		click(R.id.txtLei);
		// No toast means the library's types survived the empty notice-type reply.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		pick("产品知识");
		waitRows(2);
	}
}
