/*
 * Checks the factory account's contact sheets and delivery records against what BackendServer
 * holds. The first test has a visitor dealer create a sheet with an uploaded photo through the
 * backend, then lists, opens and leaves sheets in the UI and checks the photo's zoom intent. The
 * second pages through delivery records, opens the last one and steps into and back out of its
 * tracking page.
 */
package com.jallazo.MicroTech1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.jallazo.MicroTech1.view.Factory_View3;
import com.jallazo.MicroTech1.view.Factory_View4;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The factory account's contact sheets (Factory_View3) and delivery records (Factory_View4). */
public class FactoryRecordsTest extends FactoryTestBase {

	@Test
	public void contactSheetsAndTheirDetail() throws Exception {
		// A visitor session and one uploaded picture produce a new sheet, which the list shows
		// next to the existing ones, 4 in all.
		String[] dealer = visitor();
		String photo = photo(dealer);
		call("apply.createByStaff", dealer[0], dealer[1], new JSONObject().put("factory_id", "1").put("agent_id", "2")
				.put("apy_apply_type_id", "3").put("apy_content", "申请更换包装。").put("files", new JSONArray().put(photo)));
		factoryHome();
		tapView(tabs, R.id.text3); // 9001
		Factory_View3 v = tabs.view3;
		// Needs both the visible tab and the full count, so neither a hidden tab nor an unfilled
		// list passes.
		waitFor("sheets", () -> v.getVisibility() == View.VISIBLE && count(v) == 4);
		assertEquals(View.GONE, tabs.view1.getVisibility());
		// Row 2 is one of the existing sheets; the new one sorts to row 0.
		View second = row(v, 2);
		assertEquals("单号：2", text(second, R.id.txtId));
		assertEquals("类别：促销申请", text(second, R.id.txt1));
		assertEquals("申请单位：杭州华东贸易有限公司", text(second, R.id.txt3));

		openRow(v, 2); // 5006
		assertEquals("促销申请", text(v, R.id.txtType));
		assertEquals("申请六月门店促销物料。", text(v, R.id.etContent));
		// The reviewer's name arrives with a later reply, so it is waited for while the other
		// fields are checked at once.
		waitFor("reviewer", () -> "李四".equals(text(v, R.id.txtIdeaMan)));
		assertEquals("同意，请厂家支持。", text(v, R.id.et_idea_feedback));
		// This sheet has no files, so the photo area stays hidden.
		assertFalse(shown(v, R.id.photoView));
		tapView(v, R.id.btnLeft2);
		assertFalse(shown(v, R.id.addView));

		openRow(v, 0); // the new sheet, with its photo
		GridView photos = (GridView) v.findViewById(R.id.feedback_add_grid);
		waitFor("photo", () -> shown(v, R.id.photoView) && photos.getAdapter().getCount() == 1);
		// Tapping a cell must start ZoomImageActivity with the uploaded file; only the end of the
		// url is compared.
		photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
		Intent zoom = shadowOf(app()).getNextStartedActivity();
		assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
		assertTrue(zoom.getStringExtra("imgurl").endsWith(photo));
		tapView(v, R.id.btnLeft2);
		// No looper idle comes between opening and checking, so the 0 shows the grid is emptied at
		// once, not refilled by a reply.
		openRow(v, 2); // before its reply, the grid no longer offers the last sheet's photo
		assertEquals(0, photos.getAdapter().getCount());
	}

	@Test
	public void deliveryRecordsDetailAndTracking() {
		factoryHome();
		tapView(tabs, R.id.text4); // 9002
		Factory_View4 v = tabs.view4;
		// One page holds 10 records; a single pull-up then adds the 11th.
		waitFor("records", () -> v.getVisibility() == View.VISIBLE && count(v) == 10);
		pullUp(v);
		waitFor("page 2", () -> count(v) == 11);
		// The last row is the one that page 2 added.
		int i = count(v) - 1;
		assertEquals("顺丰速运:SF3000000001", text(row(v, i), R.id.txt1));
		assertEquals("鲜果园 × 50", text(row(v, i), R.id.txt2));
		assertEquals("收货人：杭州华东贸易有限公司", text(row(v, i), R.id.txt4));

		openRow(v, i);
		assertEquals("货品详情", text(v, R.id.txtTitle));
		assertEquals("杭州华东贸易有限公司", text(v, R.id.txtShr));
		assertEquals("鲜果园", text(v, R.id.txtShdz));
		assertEquals("苹果汁1L", text(v, R.id.txtGg_detail));
		assertEquals("第一批", text(v, R.id.txtCp));
		assertEquals("SF3000000001(顺丰速运)", text(v, R.id.txtWlbh));

		tapView(v, R.id.txtWldt); // 物流动态: the tracking page
		assertTrue(shown(v, R.id.detail2));
		assertEquals("物流动态", text(v, R.id.txtTitle));
		String url = shadowOf((WebView) v.findViewById(R.id.detail_webview)).getLastLoadedUrl();
		// Only the end of the loaded url is checked, the part that names the goods record.
		assertTrue(url, url.endsWith("track/goods/1"));
		tapView(v, R.id.btnLeft2);
		assertEquals("货品详情", text(v, R.id.txtTitle));
		// Back steps out one level at a time: from tracking to the detail, then from the detail to
		// the list with its own title.
		tapView(v, R.id.btnLeft2);
		assertFalse(shown(v, R.id.order_detail));
		assertEquals("发货记录", text(v, R.id.txtTitle));
	}
}
