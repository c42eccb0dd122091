/*
 * Drives the factory account's 审单 tab through the UI against BackendServer data. Tests that need
 * extra orders at this level create them with zhidanPassed first, so the expected row counts are
 * the server's 3 plus those orders. Processing follows a fixed order: lock the row, which reveals
 * its process control, open it, fill the fields, then choose an outcome from the btnRight menu;
 * each result is checked on the row at once and again after a reload from the server.
 */
package com.jallazo.MicroTech1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.jallazo.MicroTech1.pull.PullToRefreshListView;
import com.jallazo.MicroTech1.view.Factory_View2;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 审单 (Factory_View2) as the factory account uses it: list, detail, lock, processing, finish, receipts. */
public class FactoryShendanTest extends FactoryTestBase {

	/** Opens the 审单 tab and waits for its list (8007). */
	private Factory_View2 shendan(int rows) {
		factoryHome();
		tapView(tabs, R.id.text2);
		// rows is the expected size of the first page: the server's 3 orders plus any the test
		// added, capped at a page of 10.
		waitFor("shendan list", () -> tabs.view2.getVisibility() == View.VISIBLE && count(tabs.view2) == rows);
		return tabs.view2;
	}

	@Test
	public void listByLevelTabsWithSearchAndPaging() throws Exception {
		// These 10 plus the 3 already waiting make 13: a first page of 10, then 3 more.
		zhidanPassed(10);
		Factory_View2 v = shendan(10); // 13 orders, 10 a page
		pullUp(v);
		waitFor("page 2", () -> count(v) == 13);
		// Cleared so the wait below can match only a toast from this pull.
		ShadowToast.reset();
		pullUp(v);
		// A pull past the last page shows a toast instead of adding rows.
		waitFor("last page", () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
		tapView(v, R.id.top_text_bar3); // 已处理
		// The level tabs filter the same orders: 2 processed and, next, 1 asked to close.
		waitFor("done", () -> count(v) == 2);
		tapView(v, R.id.top_text_bar4); // 请求关闭
		waitFor("asked to close", () -> count(v) == 1);
		assertEquals("订单号：DD202403100005", text(row(v, 0), R.id.txt1));

		tapView(v, R.id.top_text_bar1);
		waitFor("all", () -> count(v) == 10);
		pullUp(v); // a search from page 2 shows the first page it finds
		waitFor("page 2 again", () -> count(v) == 13);
		// btnRight opens the search form here and, tapped again once fields are set, runs the
		// search.
		tapView(v, R.id.btnRight); // 搜索
		tapView(v, R.id.txtProvince_s);
		pick("浙江省");
		tapView(v, R.id.txtAgent_s);
		pick("杭州华东贸易有限公司");
		tapView(v, R.id.btnRight);
		// The two orders of that agent replace the 13 rows shown.
		waitFor("found", () -> count(v) == 2);
		assertEquals("订单号：DD202404200004", text(row(v, 1), R.id.txt1));
	}

	@Test
	public void detailWithItsContactSheetFields() throws Exception {
		zhidanPassed(1);
		Factory_View2 v = shendan(4);
		openRow(v, 0); // the new order, with a photo
		assertEquals("订单详情", text(v, R.id.txtTitle));
		assertEquals("广州南方商贸有限公司", text(v, R.id.txtCompany));
		GridView photos = (GridView) v.findViewById(R.id.order_add_grid);
		// The photo grid fills from a later reply, hence the wait.
		waitFor("photos (8004)", () -> shown(v, R.id.photoView) && photos.getAdapter().getCount() == 1);
		tapView(v, R.id.btnLeft2);

		// A processed order opens with every 审单 field filled in and not editable, which
		// isFocusable checks at the end.
		openRow(v, rowOf(v, "DD202404200004")); // processed: shown read-only
		assertEquals("PT0004", text(v, R.id.platformId));
		assertEquals("LL0001", text(v, R.id.lianluodanId));
		assertEquals("2024-04-28", text(v, R.id.txtSendTime));
		assertEquals("80", text(v, R.id.etSendNum));
		assertEquals("58", text(v, R.id.etPrice));
		assertEquals("人民币", text(v, R.id.txtMoneyType));
		assertEquals("分两批发货", text(v, R.id.et_idea_shendan));
		assertEquals("孙审单", text(v, R.id.txtIdeaMan_sd));
		assertFalse(v.findViewById(R.id.etPrice).isFocusable());
	}

	@Test
	public void receiptRecords() {
		Factory_View2 v = shendan(3);
		openRow(v, rowOf(v, "DD202404200004"));
		assertEquals("处理", text(v, R.id.btnRight));
		// For a processed order the menu hides the pass action (more1).
		tapView(v, R.id.btnRight); // the menu offers only the receipt records
		assertTrue(shown(v, R.id.include_shendan_more));
		assertFalse(shown(v, R.id.more1));
		tapView(v, R.id.more4); // 收货记录 (4018)
		waitFor("records", () -> shown(v, R.id.listlog_view));
		assertEquals("收货记录", text(v, R.id.txtTitle));
		assertEquals("80", text(v, R.id.txt1_list)); // ordered, sent, not yet sent
		assertEquals("80", text(v, R.id.txt2_list));
		assertEquals("0", text(v, R.id.txt3_list));
		// The order has two receipt rows.
		assertEquals(2, ((PullToRefreshListView) v.findViewById(R.id.logList)).getRefreshableView().getAdapter().getCount());
		tapView(v, R.id.btnLeft2);
		// Back from the records returns to the order detail, not to the list.
		assertTrue(shown(v, R.id.order_add));
		assertEquals("订单详情", text(v, R.id.txtTitle));
	}

	@Test
	public void lock() {
		Factory_View2 v = shendan(3);
		String order = "DD202405100003";
		// The process control stays hidden until the row is locked.
		assertFalse(shown(row(v, rowOf(v, order)), R.id.chuli));
		tapInRow(v, order, R.id.lock); // 8008
		waitFor("locked", () -> "解锁".equals(text(row(v, rowOf(v, order)), R.id.lock)));
		assertTrue(shown(row(v, rowOf(v, order)), R.id.chuli));
		tapView(v, R.id.top_text_bar2); // reloaded: the server holds the lock
		waitFor("undone", () -> count(v) == 1);
		assertEquals("解锁", text(row(v, 0), R.id.lock));
	}

	/** Locks the order and opens it for processing. */
	private void toProcess(Factory_View2 v, String order) {
		tapInRow(v, order, R.id.lock);
		// Waits for the lock reply, because chuli is not shown before it; a focusable price field
		// then shows the detail opened for editing.
		waitFor("locked", () -> shown(row(v, rowOf(v, order)), R.id.chuli));
		tapInRow(v, order, R.id.chuli);
		assertTrue(v.findViewById(R.id.etPrice).isFocusable());
	}

	@Test
	public void passWithSendTimeQuantityPriceAndCurrency() {
		Factory_View2 v = shendan(3);
		String order = "DD202405100003";
		toProcess(v, order);
		assertEquals("200", text(v, R.id.etSendNum)); // ordered less sent
		((EditText) v.findViewById(R.id.lianluodanId)).setText("LL0003");
		// The month is given 1-based; date converts it for the picker.
		date(v, R.id.txtSendTime, 2024, 6, 1);
		((EditText) v.findViewById(R.id.etSendNum)).setText("150");
		((EditText) v.findViewById(R.id.etPrice)).setText("8");
		tapView(v, R.id.txtMoneyType);
		pick("人民币");
		((EditText) v.findViewById(R.id.et_idea_shendan)).setText("同意发货");
		tapView(v, R.id.btnRight); // 处理
		tapView(v, R.id.more1); // 通过 (8009)
		waitFor("passed", () -> !shown(v, R.id.order_add));
		View row = row(v, rowOf(v, order));
		assertEquals(R.drawable.feedback_send, image(row));
		// The row shows the entered 150 against the 200 that was prefilled.
		assertEquals("(150/200)", text(row, R.id.txt5));

		openRow(v, rowOf(v, order)); // the row as the list now holds it
		assertEquals("人民币", text(v, R.id.txtMoneyType));
		assertEquals(R.drawable.fxz, shadowOf(v.findViewById(R.id.imgNo).getBackground()).getCreatedFromResId()); // not cash on delivery
		tapView(v, R.id.btnLeft2);
		tapView(v, R.id.top_text_bar3); // and as the server holds it
		// The 2 orders processed before plus this one make 3.
		waitFor("done", () -> count(v) == 3);
		openRow(v, rowOf(v, order));
		assertEquals("2024-06-01", text(v, R.id.txtSendTime));
		assertEquals("150", text(v, R.id.etSendNum));
		assertEquals("8", text(v, R.id.etPrice));
		assertEquals("人民币", text(v, R.id.txtMoneyType));
		assertEquals("同意发货", text(v, R.id.et_idea_shendan));
	}

	@Test
	public void backToZhidanOrToTheAgent() throws Exception {
		zhidanPassed(2);
		Factory_View2 v = shendan(5);
		// substring(4) drops the four-character 订单号： prefix, so 订单号：DD202403100005 becomes
		// DD202403100005.
		String first = text(row(v, 0), R.id.txt1).substring(4), second = text(row(v, 1), R.id.txt1).substring(4);
		toProcess(v, first);
		((EditText) v.findViewById(R.id.et_idea_shendan)).setText("规格有误");
		tapView(v, R.id.btnRight);
		tapView(v, R.id.more2); // 退回制单
		waitFor("back to zhidan", () -> !shown(v, R.id.order_add));
		assertEquals(R.drawable.zhidan_nopass, image(row(v, rowOf(v, first))));
		toProcess(v, second);
		tapView(v, R.id.btnRight);
		tapView(v, R.id.more3); // 退回代理商
		waitFor("back to the agent", () -> !shown(v, R.id.order_add));
		assertEquals(R.drawable.tui_refuse, image(row(v, rowOf(v, second))));
		// An order sent back to the agent also loses its lock controls.
		assertFalse(shown(row(v, rowOf(v, second)), R.id.lockView));

		tapView(tabs, R.id.text1); // 制单 gets the first back, marked and with the reason
		waitFor("zhidan", () -> tabs.view1.getVisibility() == View.VISIBLE
				&& "退回制单".equals(text(row(tabs.view1, rowOf(tabs.view1, first)), R.id.txt7)));
		// -1: the order returned to the agent is not in 制单's list at all.
		assertEquals(-1, rowOf(tabs.view1, second));
		openRow(tabs.view1, rowOf(tabs.view1, first));
		assertEquals("规格有误", text(tabs.view1, R.id.txtReason));
	}

	@Test
	public void finishAfterConfirming() {
		Factory_View2 v = shendan(3);
		tapView(v, R.id.top_text_bar4); // 请求关闭
		waitFor("asked to close", () -> count(v) == 1);
		String order = "DD202403100005";
		// wanjie asks for confirmation in a dialog before anything is sent.
		tapInRow(v, order, R.id.wanjie);
		answer(false); // 取消: nothing is finished, and a later change does not finish it
		// Locking after the cancelled dialog must leave the order unfinished, which the count of 1
		// below checks.
		tapInRow(v, order, R.id.lock);
		waitFor("locked", () -> count(v) == 1 && "解锁".equals(text(row(v, 0), R.id.lock)));
		tapInRow(v, order, R.id.wanjie);
		assertEquals("确定完结单号为" + order + "的采购？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_bulder_message));
		answer(true); // 8010
		// The finished order leaves the 请求关闭 level; under 全部 it shows the finished icon.
		waitFor("finished", () -> count(v) == 0);
		tapView(v, R.id.top_text_bar1);
		waitFor("all", () -> count(v) == 3);
		assertEquals(R.drawable.c_wanjie, image(row(v, rowOf(v, order))));
	}
}
