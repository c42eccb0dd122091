/*
 * Provides the shared static helpers for the orders tab, which View3ReturnTest also imports,
 * together with tests for its goods and orders screens. A test logs in, calls openTab, optionally
 * calls more to reach an entry, and then interacts. Completion is detected by adapter identity:
 * shows keeps the order list's current adapter and waits for a different one, and open does the
 * same with the photo grid, because the reply handlers install new adapters instead of refreshing
 * the old ones.
 */
package com.jallazo.MicroTech1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.logic.View3Logic;
import com.jallazo.MicroTech1.pull.PullToRefreshListView;
import com.jallazo.MicroTech1.util.MySharedPreferences;
import com.jallazo.MicroTech1.view.View3;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The orders tab (View3): goods and orders, each run from Login by the kind of user it is for. */
public class View3Test extends AppTestBase {
	/** A new process starts with no relation lists; DataHandle would keep an earlier test's. */
	@Before
	public void newProcess() {
		DataHandle.getIns().clear();
	}

	/** Taps the third tab and waits for its first list. */
	static View3 openTab(SlidingActivity home) {
		// Waiting for no request in flight means the lookup tables loaded after login are stored
		// before the tab reads them.
		waitFor("the lookup tables the tab reads", () -> !requestsInFlight());
		// The View3 passed to shows is the one found on home, and shows returns it once the tab's
		// first list has arrived.
		return shows(home.findViewById(R.id.view3), () -> click(home.findViewById(R.id.text3)));
	}

	/** Runs the action and waits until the list shows what the reply brought. */
	static View3 shows(View3 v, Runnable action) {
		// The comparison is by identity, so an action whose reply does not install a new adapter
		// never ends the wait.
		Object old = list(v).getAdapter();
		action.run();
		waitFor("list reply", () -> list(v).getAdapter() != old);
		return v;
	}

	/** "More" and one of its entries (R.id.more1 orders or goods, more2 returns, ...). */
	static View3 more(View3 v, int entry) {
		// Both taps run inside one shows call, so the wait covers the reply to the entry rather
		// than to the menu.
		return shows(v, () -> {
			click(v.findViewById(R.id.btnRight));
			click(v.findViewById(entry));
		});
	}

	static void click(View view) {
		// Fails the test when the view has no click listener.
		assertTrue(view.performClick());
	}

	static ListView list(View3 v) {
		return ((PullToRefreshListView) v.findViewById(R.id.orderList)).getRefreshableView();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String row(ListView l, int pos, int id) {
		// A null convertView builds a fresh row, so the text read comes from the adapter's data
		// for that position.
		return text(l.getAdapter().getView(pos, null, l), id);
	}

	/** Opens a row and waits for its detail reply (the reviewer names, photos, express). */
	static void open(View3 v, int pos) {
		Object photos = ((GridView) v.findViewById(R.id.order_add_grid)).getAdapter(); // only the reply's handler sets a new one
		list(v).performItemClick(null, pos, 0);
		waitFor("detail", () -> ((GridView) v.findViewById(R.id.order_add_grid)).getAdapter() != photos);
	}

	/** Picks an item of the list dialog on top. */
	static void pick(String item) {
		// Items are matched with getItemAtPosition. Unlike the feedback tab's pick this does not
		// wait afterwards, so callers wait themselves when a pick starts a request.
		ListView l = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bulder_list);
		for (int i = 0; i < l.getCount(); i++) {
			if (item.equals(l.getItemAtPosition(i))) {
				l.performItemClick(null, i, i);
				return;
			}
		}
		fail("no " + item + " in the dialog");
	}

	/** Taps "确定" of the message dialog on top. */
	static void confirm() {
		Dialog d = ShadowDialog.getLatestDialog();
		// dialog_bulder_right is the confirming button of the app's message dialogs.
		click(d.findViewById(R.id.dialog_bulder_right));
	}

	static void waitToast(String text) {
		// Only the latest toast is checked, so an earlier toast with the same text would end the
		// wait at once.
		waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static void enter(View v, int id, String s) {
		((EditText) v.findViewById(id)).setText(s);
	}

	/** The brand chain of the form: large category, small one, brand, norms. */
	static void pickBrand(View3 v, String large, String small, String brand, String norms) {
		// One tap opens the chain, and each pick opens the next dialog, so the four must be picked
		// in this order.
		click(v.findViewById(R.id.sp_dalei_order));
		pick(large);
		pick(small);
		pick(brand);
		pick(norms);
	}

	/** Taps a picker that opens ExpressList (after its reply when the list is not cached) and picks there. */
	static void pickExpress(View picker, String name) {
		click(picker);
		// The picker may need a server reply before it starts ExpressList, so this waits for the
		// start.
		waitFor("express list", () -> shadowOf(app()).peekNextStartedActivity() != null);
		// getNextStartedActivity consumes the intent, so a later peek sees only new starts. The
		// activity built from it is set up so that its list is filled.
		ListView l = Robolectric.buildActivity(ExpressList.class, shadowOf(app()).getNextStartedActivity()).setup().get()
				.findViewById(R.id.list_express);
		for (int i = 0; i < l.getCount(); i++) {
			if (name.equals(l.getItemAtPosition(i))) {
				l.performItemClick(null, i, i);
			}
		}
		// Idling applies the chosen company to the picker field.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void goodsListPagesAndDetailShowsTheBrandName() {
		View3 v = openTab(login("zhangsan", "abc123"));
		ListView l = list(v);
		assertEquals(10, l.getCount());
		// The second page adds one row (10 + 1 = 11); a third drag brings nothing, shows the
		// nomore toast and leaves the count at 11.
		drag(v.findViewById(R.id.orderList), false);
		waitFor("page 2", () -> l.getCount() == 11);
		assertEquals("顺丰速运:SF3000000001", row(l, 10, R.id.txt1));
		drag(v.findViewById(R.id.orderList), false);
		waitToast(app().getString(R.string.nomore));
		assertEquals(11, l.getCount());

		l.performItemClick(null, 8, 0);
		// The detail fields are read right after the click, with no wait.
		assertEquals("鲜果园", text(v, R.id.txtShdz));
		assertEquals("橙汁500ml", text(v, R.id.txtGg_detail));
		assertEquals("YT3000000003(圆通速递)", text(v, R.id.txtWlbh));
	}

	@Test
	public void followedGoodsListShowsWhatTheDealerFollows() {
		View3 v = openTab(login("zhangsan", "abc123"));
		list(v).performItemClick(null, 0, 0);
		assertEquals("关注", text(v, R.id.btnRight));
		// Following from the detail screen hides the detail and shows the refreshed list.
		shows(v, () -> click(v.findViewById(R.id.btnRight)));
		assertEquals(View.GONE, v.findViewById(R.id.order_detail).getVisibility());

		shows(v, () -> click(v.findViewById(R.id.txtTop2)));
		assertEquals(1, list(v).getCount());
		assertEquals("顺丰速运:SF3000000011", row(list(v), 0, R.id.txt1));
		list(v).performItemClick(null, 0, 0);
		assertEquals("取消", text(v, R.id.btnRight));
		// On the followed tab the right button reads 取消; tapping it unfollows the record, leaving
		// the tab empty.
		shows(v, () -> click(v.findViewById(R.id.btnRight)));
		assertEquals(0, list(v).getCount());
	}

	@Test
	public void trackingPageOpensTheShipmentsUrl() {
		View3 v = openTab(login("zhangsan", "abc123"));
		list(v).performItemClick(null, 0, 0);
		click(v.findViewById(R.id.txtWldt));
		assertEquals(View.VISIBLE, v.findViewById(R.id.detail2).getVisibility());
		assertEquals("物流动态", text(v, R.id.txtTitle));
		// The tracking page URL is the test server's base URL plus the goods' tracking path.
		assertEquals(server.baseUrl() + "track/goods/11", shadowOf((WebView) v.findViewById(R.id.detail_webview)).getLastLoadedUrl());
	}

	@Test
	public void factoryEmployeeSeesTheGoodsOfTheDealersTheyLookAfter() {
		View3 v = openTab(login("wangwu", "abc123"));
		// For the factory employee the tab opens on orders, and the goods list is reached through
		// More.
		assertEquals("订单", text(v, R.id.txtTitle));
		more(v, R.id.more1);
		assertEquals("货品信息", text(v, R.id.txtTitle));
		assertEquals(10, list(v).getCount());
		assertEquals("收货人：杭州华东贸易有限公司", row(list(v), 0, R.id.txt4));
		list(v).performItemClick(null, 0, 0);
		assertEquals("杭州华东贸易有限公司", text(v, R.id.txtShr));
	}

	@Test
	public void orderListsFollowTheRoleAndTheLevelTabs() {
		View3 v = more(openTab(login("zhangsan", "abc123")), R.id.more1);
		// The staff user's level tabs hold 3, 1 and 2 orders.
		assertEquals(3, list(v).getCount());
		assertEquals("编号：DD202403100005", row(list(v), 0, R.id.txt1));
		assertEquals("果汁-鲜果园", row(list(v), 0, R.id.txt2));
		shows(v, () -> click(v.findViewById(R.id.top_text_bar2)));
		assertEquals(1, list(v).getCount());
		assertEquals("编号：DD202405200001", row(list(v), 0, R.id.txt1));
		shows(v, () -> click(v.findViewById(R.id.top_text_bar3)));
		assertEquals(2, list(v).getCount());

		View3 f = openTab(login("wangwu", "abc123"));
		assertEquals(5, list(f).getCount());
		assertEquals("下单单位：南方商贸", row(list(f), 2, R.id.txt4));
		open(f, 2);
		// The order-maker review block appears for an order that has been made, with its status
		// and maker.
		assertEquals(View.VISIBLE, f.findViewById(R.id.layoutShenhe_zdy).getVisibility());
		assertEquals("已制单", text(f, R.id.txtShenhe_zdy2));
		assertEquals("陈制单", text(f, R.id.txtShenheMan_zdy));
	}

	@Test
	public void relationDirectorSwitchesBetweenTheAuditQueueAndOwnOrders() {
		SlidingActivity home = login("lisi", "abc123");
		waitFor("relations", MySharedPreferences::getRelationOrder);
		View3 v = more(openTab(home), R.id.more1);
		// The director's list is the audit queue of four orders; the right button switches to the
		// director's own empty order list, and the left button returns to the queue.
		assertEquals(4, list(v).getCount());
		assertEquals("下单人：张三", row(list(v), 0, R.id.txt4));
		assertEquals("我的审核", text(v, R.id.top_text_bar2));

		shows(v, () -> click(v.findViewById(R.id.btnRight)));
		assertEquals("我的订单", text(v, R.id.txtTitle));
		assertEquals(0, list(v).getCount());
		shows(v, () -> click(v.findViewById(R.id.btnLeft2)));
		assertEquals("订单", text(v, R.id.txtTitle));
		assertEquals(4, list(v).getCount());
	}

	@Test
	public void orderDetailShowsTheReviewerTheExpressAndThePayType() {
		View3 v = more(openTab(login("zhangsan", "abc123")), R.id.more1);
		open(v, 1);
		assertEquals("订单详情", text(v, R.id.txtTitle));
		assertEquals("茶饮", text(v, R.id.sp_xiaolei_order));
		assertEquals("绿茶500ml(箱—500ml×15瓶)", text(v, R.id.sp_des_order));
		assertEquals("同意", text(v, R.id.txtShenhe_zg2));
		assertEquals("李四", text(v, R.id.txtShenheMan_zg));
		assertEquals("圆通速递", text(v, R.id.txtKuaidi));
		// The background resource of imgYes is compared through its resource id.
		assertEquals(R.drawable.fxz, shadowOf(v.findViewById(R.id.imgYes).getBackground()).getCreatedFromResId());
		// The right button is hidden because the order has already been reviewed.
		assertEquals(View.GONE, v.findViewById(R.id.btnRight).getVisibility());
	}

	@Test
	public void addOrderFromTheFormAndTheListShowsIt() {
		SlidingActivity home = login("zhangsan", "abc123");
		View3 v = more(openTab(home), R.id.more1);
		click(v.findViewById(R.id.btnRight));
		assertEquals("添加订单", text(v, R.id.txtTitle));
		pickBrand(v, "饮料", "果汁", "鲜果园", "橙汁500ml");
		assertEquals("橙汁500ml(箱—500ml×12瓶)", text(v, R.id.sp_des_order));
		click(v.findViewById(R.id.btnRight));
		// Saving without a quantity is refused with the quantity toast.
		assertEquals(app().getString(R.string.shuliang_), ShadowToast.getTextOfLatestToast());

		enter(v, R.id.et_num_order, "20");
		click(v.findViewById(R.id.et_addr_order));
		ListView addr = v.findViewById(R.id.addrList);
		waitFor("addresses", () -> addr.getCount() == 2);
		addr.performItemClick(null, 1, 1);
		// The picked address uses an ASCII comma here, while after the reload the same address
		// shows a full-width comma.
		assertEquals("华东仓库,0571-86660000\n杭州市余杭区仓前街道10号", text(v, R.id.et_addr_order));
		pickExpress(v.findViewById(R.id.txtKuaidi), "中通快递");
		assertEquals("中通快递", text(v, R.id.txtKuaidi));
		click(v.findViewById(R.id.imgYes));
		// setSelBitmap hands the app a chosen image as if it had come from the photo picker, which
		// starts the upload waited for next.
		home.setSelBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		waitFor("upload", () -> View3Logic.getIns().getPhotoList().size() == 1);
		// The new order goes on top, so the list grows to four rows.
		shows(v, () -> click(v.findViewById(R.id.btnRight)));

		assertEquals(4, list(v).getCount());
		open(v, 0);
		assertEquals("20", text(v, R.id.et_num_order));
		assertEquals("华东仓库，0571-86660000\n杭州市余杭区仓前街道10号", text(v, R.id.et_addr_order));
		assertEquals("中通快递", text(v, R.id.txtKuaidi));
		assertEquals(R.drawable.fxz, shadowOf(v.findViewById(R.id.imgYes).getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, v.findViewById(R.id.photoView).getVisibility());
		assertEquals(2, ((GridView) v.findViewById(R.id.order_add_grid)).getAdapter().getCount()); // the photo and "add"
	}

	@Test
	public void staffModifiesAnOrderTheDirectorHasNotTaken() {
		View3 v = more(openTab(login("zhangsan", "abc123")), R.id.more1);
		open(v, 2);
		assertEquals("编辑订单", text(v, R.id.txtTitle));
		// The order at position 2 has not been taken by the director, so it opens as an edit form
		// and the new quantity survives a reload.
		enter(v, R.id.et_num_order, "120");
		shows(v, () -> click(v.findViewById(R.id.btnRight)));
		open(v, 2);
		assertEquals("120", text(v, R.id.et_num_order));
	}

	@Test
	public void directorRejectsAnOrderOnlyWithAnOpinion() {
		SlidingActivity home = login("lisi", "abc123");
		waitFor("relations", MySharedPreferences::getRelationOrder);
		View3 v = more(openTab(home), R.id.more1);
		shows(v, () -> click(v.findViewById(R.id.top_text_bar2)));
		open(v, 0);
		assertEquals(View.VISIBLE, v.findViewById(R.id.auditView).getVisibility());
		// Rejecting without an opinion is refused with the audit-opinion toast.
		click(v.findViewById(R.id.btnN));
		assertEquals(app().getString(R.string.shenheyijian_), ShadowToast.getTextOfLatestToast());

		enter(v, R.id.et_idea_feedback2, "数量太多");
		shows(v, () -> click(v.findViewById(R.id.btnN)));
		// After the rejection reply the record is reopened from the refreshed list at position 3,
		// where it shows the opinion, the reviewer and no audit inputs.
		open(v, 3);
		assertEquals("数量太多", text(v, R.id.txtShenhe_zg2));
		assertEquals("李四", text(v, R.id.txtShenheMan_zg));
		assertEquals(View.GONE, v.findViewById(R.id.auditView).getVisibility());
	}

	@Test
	public void deleteAsksFirstAndTheServerRefusesAHandledOrder() {
		View3 v = more(openTab(login("zhangsan", "abc123")), R.id.more1);
		ListView l = list(v);
		l.getOnItemLongClickListener().onItemLongClick(l, null, 2, 0);
		// Confirming the delete of the order at position 2 leaves two rows.
		shows(v, View3Test::confirm);
		assertEquals(2, l.getCount());
		assertEquals("编号：DD202405150002", row(l, 1, R.id.txt1));

		l.getOnItemLongClickListener().onItemLongClick(l, null, 0, 0);
		// The first order is already being handled, so the server refuses the delete with a toast.
		// No new list follows, so the test waits for the toast instead of calling shows.
		confirm();
		waitToast("订单已在处理中，不能删除");
		assertEquals(2, l.getCount());
	}
}
