/*
 * Drives the factory account's 制单 tab through the UI against BackendServer data: the level tabs
 * and paging, a search over every field and clearing it, order detail with photos, locking, and
 * processing an order as passed or refused. Each state change is checked on the row at once and
 * then again after switching level tabs, which reloads the list from the server. The last test has
 * a second admin session change an order through the backend while this screen has it open, to
 * show what the app does with a stale edit.
 */
package com.jallazo.MicroTech1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.jallazo.MicroTech1.view.Factory_View1;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 制单 (Factory_View1) as the factory account uses it: list, search, detail, lock, processing. */
public class FactoryZhidanTest extends FactoryTestBase {

	@Test
	public void listByLevelTabsAndPaging() throws Exception {
		Factory_View1 v = factoryHome().view1;
		// The server starts with 4 orders here: 1 not yet processed and 3 processed.
		assertEquals(4, count(v));
		tapView(v, R.id.top_text_bar2); // 未处理
		waitFor("undone", () -> count(v) == 1);
		assertEquals("订单号：DD202405150002", text(row(v, 0), R.id.txt1));
		assertEquals("区域经理：王五", text(row(v, 0), R.id.txt6));
		tapView(v, R.id.top_text_bar3); // 已处理
		waitFor("done", () -> count(v) == 3);

		// 10 dealer orders on top of the 4 make 14, more than one page of 10.
		dealerOrders(10);
		tapView(v, R.id.top_text_bar1); // 全部: 14 orders, 10 a page
		waitFor("page 1", () -> count(v) == 10);
		pullUp(v);
		waitFor("page 2", () -> count(v) == 14);
		ShadowToast.reset();
		pullUp(v);
		// The pull past the last page only shows a toast; the count stays at 14.
		waitFor("last page", () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(14, count(v));
	}

	@Test
	public void searchByEveryFieldAndClearIt() {
		Factory_View1 v = factoryHome().view1;
		tapView(v, R.id.btnRight); // 搜索
		assertTrue(shown(v, R.id.searchView_z));
		tapView(v, R.id.txtAgent_z);
		// The agent picker will not open before a province is chosen.
		assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
		tapView(v, R.id.txtProvince_z);
		pick("广东省");
		tapView(v, R.id.txtAgent_z); // agents of the province (8003)
		pick("广州南方商贸有限公司");
		tapView(v, R.id.txtProvince_z);
		pick("浙江省"); // another province drops the agent
		assertEquals("", text(v, R.id.txtAgent_z));
		tapView(v, R.id.txtAgent_z);
		pick("杭州华东贸易有限公司");
		tapView(v, R.id.txtZhidan_z);
		pick("陈制单");
		tapView(v, R.id.txtShendan_z);
		pick("孙审单");
		tapView(v, R.id.txtjingli_z);
		pick("王五");
		// Sets each date range's two ends; months are given 1-based.
		date(v, R.id.txtStart_caigou_z, 2024, 4, 1);
		date(v, R.id.txtEnd_caigou_z, 2024, 4, 30);
		date(v, R.id.txtStart_zhidan_z, 2024, 4, 1);
		date(v, R.id.txtEnd_zhidan_z, 2024, 4, 30);
		date(v, R.id.txtStart_shendan_z, 2024, 4, 1);
		date(v, R.id.txtEnd_shendan_z, 2024, 4, 30);
		// Dates are shown as year.month.day with two-digit parts.
		assertEquals("2024.04.30", text(v, R.id.txtEnd_shendan_z));
		tapView(v, R.id.btnRight);
		// Only DD202404200004 matches every field at once.
		waitFor("found", () -> count(v) == 1);
		assertEquals("订单号：DD202404200004", text(row(v, 0), R.id.txt1));
		assertFalse(shown(v, R.id.searchView_z)); // the results close the search

		// btnRight reopens the search; pressing back there asks whether to clear it, and 确定
		// empties every field and closes it.
		tapView(v, R.id.btnRight);
		tapView(v, R.id.btnLeft2); // back asks whether to clear the search
		answer(true);
		assertEquals("", text(v, R.id.txtProvince_z));
		assertEquals("", text(v, R.id.txtStart_caigou_z));
		assertFalse(shown(v, R.id.searchView_z));
		tapView(v, R.id.top_text_bar1);
		// With the search cleared, 全部 shows the 4 orders again.
		waitFor("all again", () -> count(v) == 4);
	}

	@Test
	public void detailWithPhotos() throws Exception {
		String photo = dealerOrders(1);
		Factory_View1 v = factoryHome().view1;
		openRow(v, 0); // the new order, with one photo
		assertEquals("订单详情", text(v, R.id.txtTitle));
		assertEquals("广州南方商贸有限公司", text(v, R.id.txtCompany));
		assertEquals("奶油饼干200g(箱—200g×20袋)", text(v, R.id.sp_des_order));
		assertEquals("中通快递", text(v, R.id.txtKuaidi));
		assertFalse(shown(v, R.id.auditView));
		GridView photos = (GridView) v.findViewById(R.id.order_add_grid);
		waitFor("photos (8004)", () -> shown(v, R.id.photoView) && photos.getAdapter().getCount() == 1);
		View cell = photos.getAdapter().getView(0, null, photos); // cell 0 bound again, as a relaid grid does
		// The photo view's tag holds the cell's position, 0 for the first cell.
		assertEquals(0, cell.findViewById(R.id.photo).getTag());
		photos.performItemClick(cell, 0, 0);
		Intent zoom = shadowOf(app()).getNextStartedActivity();
		assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
		assertTrue(zoom.getStringExtra("imgurl").endsWith(photo));

		tapView(v, R.id.btnLeft2);
		assertFalse(shown(v, R.id.order_add));
		openRow(v, rowOf(v, "DD202405100003")); // done: its result is shown read-only
		assertEquals("PT0003", text(v, R.id.platformId));
		assertEquals("已制单", text(v, R.id.et_idea_feedback));
		assertEquals("陈制单", text(v, R.id.txtIdeaMan));
		// A processed order's opinion can no longer be edited.
		assertFalse(v.findViewById(R.id.et_idea_feedback).isFocusable());
	}

	@Test
	public void lockAndUnlock() {
		Factory_View1 v = factoryHome().view1;
		String order = "DD202405150002";
		assertEquals("锁定", text(row(v, rowOf(v, order)), R.id.lock));
		assertFalse(shown(row(v, rowOf(v, order)), R.id.chuli));
		tapInRow(v, order, R.id.lock);
		waitFor("locked", () -> "解锁".equals(text(row(v, rowOf(v, order)), R.id.lock)));
		assertTrue(shown(row(v, rowOf(v, order)), R.id.chuli));
		tapView(v, R.id.top_text_bar2); // reloaded: the server holds the lock
		waitFor("undone", () -> count(v) == 1);
		assertEquals("解锁", text(row(v, 0), R.id.lock));
		tapInRow(v, order, R.id.lock);
		waitFor("unlocked", () -> "锁定".equals(text(row(v, 0), R.id.lock)));
	}

	@Test
	public void processPassOrRefuseWithOpinionAndPlatformNumber() throws Exception {
		dealerOrders(1);
		Factory_View1 v = factoryHome().view1;
		String order = "DD202405150002";
		tapInRow(v, order, R.id.lock);
		waitFor("locked", () -> shown(row(v, rowOf(v, order)), R.id.chuli));
		tapInRow(v, order, R.id.chuli);
		// Only processing opens the audit area with its pass and refuse buttons.
		assertTrue(shown(v, R.id.auditView));
		((EditText) v.findViewById(R.id.platformId)).setText("PT0002");
		((EditText) v.findViewById(R.id.et_idea_feedback)).setText("同意制单");
		tapView(v, R.id.btnY); // 通过 (8006)
		waitFor("passed", () -> !shown(v, R.id.order_add));
		assertEquals(R.drawable.zhidan_pass, image(row(v, rowOf(v, order))));
		// A passed order loses its lock controls.
		assertFalse(shown(row(v, rowOf(v, order)), R.id.lockView));

		// Row 0 is the dealer order added above, which is refused next.
		String refused = text(row(v, 0), R.id.txt1).substring(4);
		tapInRow(v, refused, R.id.lock);
		waitFor("locked", () -> shown(row(v, rowOf(v, refused)), R.id.chuli));
		tapInRow(v, refused, R.id.chuli);
		((EditText) v.findViewById(R.id.et_idea_feedback)).setText("规格有误");
		tapView(v, R.id.btnN); // 不通过
		waitFor("refused", () -> !shown(v, R.id.order_add));
		assertEquals(R.drawable.zhidan_nopass, image(row(v, rowOf(v, refused))));

		tapView(v, R.id.top_text_bar3); // reloaded from the server
		// The 3 orders processed before plus the 2 handled here make 5.
		waitFor("done", () -> count(v) == 5);
		openRow(v, rowOf(v, order));
		assertEquals("PT0002", text(v, R.id.platformId));
		assertEquals("同意制单", text(v, R.id.et_idea_feedback));
		assertEquals("陈制单", text(v, R.id.txtIdeaMan));
	}

	@Test
	public void processingWhatAnotherAdminJustDidIsRefused() throws Exception {
		Factory_View1 v = factoryHome().view1;
		String order = "DD202405150002";
		tapInRow(v, order, R.id.lock);
		waitFor("locked", () -> shown(row(v, rowOf(v, order)), R.id.chuli));
		tapInRow(v, order, R.id.chuli);
		// A second admin passes the same order through the backend while this screen still has it
		// open; ogs_id 2 is the order shown as DD202405150002.
		String[] other = session("sunqi");
		call("order.goods.app.modifyByFirst", other[0], other[1], new org.json.JSONObject().put("ogs_id", "2")
				.put("ogs_first_admin_deal", "1").put("ogs_platform_order_num", "PT9").put("ogs_first_admin_advice", "已处理"));
		((EditText) v.findViewById(R.id.platformId)).setText("PT0002");
		tapView(v, R.id.btnY);
		// The server refuses the stale pass and the app shows its message as a toast, leaving the
		// detail open with what was typed.
		waitFor("refusal", () -> "该订单已制单".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(shown(v, R.id.order_add));
		assertEquals("PT0002", text(v, R.id.platformId));
		tapView(v, R.id.btnLeft2);
		assertTrue(shown(row(v, rowOf(v, order)), R.id.chuli)); // unchanged until reloaded
		tapView(v, R.id.top_text_bar3);
		// 4 now, because the other admin's pass moved the order to processed, with that admin's
		// platform number.
		waitFor("done", () -> count(v) == 4);
		openRow(v, rowOf(v, order));
		assertEquals("PT9", text(v, R.id.platformId));
	}
}
