/*
 * Covers the returns, addresses, delivery log, stock and statistics screens of the orders tab,
 * using the static helpers from View3Test. Each test logs in as one role, opens the tab and, when
 * needed, one More entry, and waits before asserting: either for the order list's adapter to be
 * replaced (shows) or for a condition on counts or texts (waitFor). Clearing DataHandle before
 * each test keeps the relation lists of one login out of the next.
 */
package com.jallazo.MicroTech1;

import static com.jallazo.MicroTech1.View3Test.confirm;
import static com.jallazo.MicroTech1.View3Test.list;
import static com.jallazo.MicroTech1.View3Test.more;
import static com.jallazo.MicroTech1.View3Test.open;
import static com.jallazo.MicroTech1.View3Test.openTab;
import static com.jallazo.MicroTech1.View3Test.pick;
import static com.jallazo.MicroTech1.View3Test.pickBrand;
import static com.jallazo.MicroTech1.View3Test.pickExpress;
import static com.jallazo.MicroTech1.View3Test.row;
import static com.jallazo.MicroTech1.View3Test.shows;
import static com.jallazo.MicroTech1.View3Test.click;
import static com.jallazo.MicroTech1.View3Test.text;
import static com.jallazo.MicroTech1.View3Test.enter;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.pull.PullToRefreshListView;
import com.jallazo.MicroTech1.util.MySharedPreferences;
import com.jallazo.MicroTech1.view.View3;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The orders tab (View3): returns, addresses, delivery log, stock and statistics. */
public class View3ReturnTest extends AppTestBase {
	@Before
	public void newProcess() {
		DataHandle.getIns().clear();
	}

	/**
	 * Returns the inner ListView of a pull-to-refresh list by id, for lists other than the order
	 * list that list() reads.
	 */
	static ListView rows(View3 v, int id) {
		return ((PullToRefreshListView) v.findViewById(id)).getRefreshableView();
	}

	/**
	 * month is one-based here and DatePicker's is zero-based, so pickDate(v, id, 2024, 1, 1)
	 * selects January 1. Idling lets the listener write the field.
	 */
	static void pickDate(View3 v, int id, int year, int month, int day) {
		click(v.findViewById(id));
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(year, month - 1, day);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The director's lists depend on the relation flag, so it must be set before the tab opens on
	 * the returns entry.
	 */
	View3 director() {
		SlidingActivity home = login("lisi", "abc123");
		waitFor("relations", MySharedPreferences::getRelationOrder);
		return more(openTab(home), R.id.more2);
	}

	@Test
	public void returnListsFollowTheRoleAndTheLevelTabs() {
		// The staff user has one return on the first level tab and none on the third.
		View3 v = more(openTab(login("zhangsan", "abc123")), R.id.more2);
		assertEquals("退单", text(v, R.id.txtTitle));
		assertEquals(1, list(v).getCount());
		assertEquals("(顺丰速运：SF1000000001)", row(list(v), 0, R.id.txt6));
		shows(v, () -> click(v.findViewById(R.id.top_text_bar3)));
		assertEquals(0, list(v).getCount());

		View3 d = director();
		// The director sees two returns labelled with the person who returned them, and the
		// factory employee sees two labelled with the unit.
		assertEquals(2, list(d).getCount());
		assertEquals("退单人：赵六", row(list(d), 0, R.id.txt4));

		View3 f = more(openTab(login("wangwu", "abc123")), R.id.more2);
		assertEquals(2, list(f).getCount());
		assertEquals("退单单位：华东贸易", row(list(f), 0, R.id.txt4));
		open(f, 0);
		assertEquals("圆通速递", text(f, R.id.txt_express));
	}

	@Test
	public void returnDetailShowsTheReviewerAndTheTrackingNumberOpensTheTrackingPage() {
		View3 v = director();
		open(v, 0);
		assertEquals("退单详情", text(v, R.id.txtTitle));
		assertEquals("YT2000000002", text(v, R.id.et_express_num));
		assertEquals("李四", text(v, R.id.txtShenheMan_zg));
		// The audit area is hidden because this return already has a reviewer.
		assertEquals(View.GONE, v.findViewById(R.id.auditView).getVisibility());
		// Tapping the tracking number switches to the web page, whose URL is the test server's
		// base URL plus the return's tracking path.
		click(v.findViewById(R.id.et_express_num));
		assertEquals("物流动态", text(v, R.id.txtTitle));
		assertEquals(server.baseUrl() + "track/returns/2", shadowOf((WebView) v.findViewById(R.id.detail_webview)).getLastLoadedUrl());
	}

	@Test
	public void addReturnWithTheExpressCompanyAndTheFactoryAddress() {
		View3 v = more(openTab(login("zhangsan", "abc123")), R.id.more2);
		click(v.findViewById(R.id.btnRight));
		assertEquals("添加退单", text(v, R.id.txtTitle));
		// Saving before an express company is chosen is refused with the express-company toast.
		click(v.findViewById(R.id.btnRight));
		assertEquals(app().getString(R.string.kuaidigongsi_), ShadowToast.getTextOfLatestToast());

		pickExpress(v.findViewById(R.id.txt_express), "申通快递");
		assertEquals("申通快递", text(v, R.id.txt_express));
		enter(v, R.id.et_express_num, "ST5000000001");
		pickBrand(v, "饮料", "茶饮", "清茶坊", "绿茶500ml");
		enter(v, R.id.et_num_order, "4");
		// Tapping the address field loads the factory addresses, which the fixture gives as a
		// single entry.
		click(v.findViewById(R.id.et_addr_order));
		ListView addr = v.findViewById(R.id.addrList);
		waitFor("factory addresses", () -> addr.getCount() == 1);
		addr.performItemClick(null, 0, 0);
		// The saved return is listed first, so the list grows from one row to two.
		shows(v, () -> click(v.findViewById(R.id.btnRight)));

		assertEquals(2, list(v).getCount());
		assertEquals("(申通快递：ST5000000001)", row(list(v), 0, R.id.txt6));
		assertEquals("茶饮-清茶坊", row(list(v), 0, R.id.txt2));
		open(v, 0);
		// The reloaded address is shown as name, full-width comma, phone, then a line break and
		// the street address.
		assertEquals("陈经理，13800000001\n浙江省杭州市西湖区文三路100号", text(v, R.id.et_addr_order));
	}

	@Test
	public void staffModifiesAReturnTheDirectorHasNotTaken() {
		View3 v = more(openTab(login("zhangsan", "abc123")), R.id.more2);
		open(v, 0);
		assertEquals("编辑退单", text(v, R.id.txtTitle));
		enter(v, R.id.et_num_order, "6");
		shows(v, () -> click(v.findViewById(R.id.btnRight)));
		open(v, 0);
		assertEquals("6", text(v, R.id.et_num_order));
		// Saving the form keeps the tracking number it loaded.
		assertEquals("SF1000000001", text(v, R.id.et_express_num));
	}

	@Test
	public void directorCorrectsAndApprovesAReturnAndItGoesToTheFactory() {
		View3 v = director();
		// The second tab holds the single return that is waiting for the director.
		shows(v, () -> click(v.findViewById(R.id.top_text_bar2)));
		assertEquals(1, list(v).getCount());
		open(v, 0);
		enter(v, R.id.et_express_num, "EM2026121688");
		// btnY approves the return with the corrected tracking number. It then appears on the
		// third tab, at position 1 behind the factory's existing return.
		shows(v, () -> click(v.findViewById(R.id.btnY)));
		shows(v, () -> click(v.findViewById(R.id.top_text_bar3)));
		assertEquals(2, list(v).getCount());
		open(v, 1);
		assertEquals("EM2026121688", text(v, R.id.et_express_num));
	}

	@Test
	public void deleteAReturnAfterConfirming() {
		View3 v = more(openTab(login("zhangsan", "abc123")), R.id.more2);
		ListView l = list(v);
		// Calls the list's long-click listener directly for position 0 with a null view, which has
		// the same effect as a long press on the first row.
		l.getOnItemLongClickListener().onItemLongClick(l, null, 0, 0);
		assertEquals("确定删除该条记录？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_bulder_message));
		// shows waits for the list reply that follows the deletion, which leaves the list empty.
		shows(v, View3Test::confirm);
		assertEquals(0, l.getCount());
	}

	@Test
	public void addressesAreAddedModifiedAndDeleted() {
		View3 v = more(openTab(login("zhangsan", "abc123")), R.id.more1);
		click(v.findViewById(R.id.btnRight));
		// Tapping the address field loads the two fixture addresses; the picker's right button
		// then opens address management.
		click(v.findViewById(R.id.et_addr_order));
		ListView addr = v.findViewById(R.id.addrList);
		waitFor("addresses", () -> addr.getCount() == 2);
		click(v.findViewById(R.id.btnRight));
		assertEquals("收货地址管理", text(v, R.id.txtTitle));
		click(v.findViewById(R.id.btnRight));
		// The first tap opens the add form and the second saves it empty, which is refused with
		// the detailed-address toast.
		click(v.findViewById(R.id.btnRight));
		assertEquals(app().getString(R.string.qingshuruxiangxidizhi), ShadowToast.getTextOfLatestToast());
		enter(v, R.id.etName, "王仓管");
		enter(v, R.id.etPhone, "13700000000");
		enter(v, R.id.etModif, "宁波市鄞州区天童路5号");
		click(v.findViewById(R.id.btnRight));
		waitFor("added", () -> addr.getCount() == 3);

		ListView manage = v.findViewById(R.id.addrManagerList);
		// In management, tapping the third entry opens the address just added, ready for editing.
		click(v.findViewById(R.id.btnRight));
		manage.performItemClick(null, 2, 2);
		assertEquals("王仓管", text(v, R.id.etName));
		enter(v, R.id.etPhone, "13700000009");
		click(v.findViewById(R.id.btnRight));
		waitFor("modified", () -> "13700000009".equals(row(addr, 2, R.id.txtPhone)));

		click(v.findViewById(R.id.btnRight));
		// Deleting the first address leaves two, with the warehouse now in first place.
		manage.performItemClick(null, 0, 0);
		click(v.findViewById(R.id.imgDel));
		confirm();
		waitFor("deleted", () -> addr.getCount() == 2 && "华东仓库".equals(row(addr, 0, R.id.txtName)));
	}

	@Test
	public void deliveryLogOfAConfirmedOrder() {
		View3 v = more(openTab(login("zhangsan", "abc123")), R.id.more1);
		open(v, 0);
		// On a confirmed order the right button opens the delivery log.
		assertEquals("收货记录", text(v, R.id.btnRight));
		click(v.findViewById(R.id.btnRight));
		ListView log = rows(v, R.id.logList);
		waitFor("log", () -> log.getCount() == 1);
		// The three totals read 60, 60 and 0, and the single log row shows its amount and its
		// note.
		assertEquals("60", text(v, R.id.txt1_list));
		assertEquals("60", text(v, R.id.txt2_list));
		assertEquals("0", text(v, R.id.txt3_list));
		assertEquals("收货：60", row(log, 0, R.id.txt2));
		assertEquals("备注：已全部发货", row(log, 0, R.id.txt3));
	}

	@Test
	public void stockListNarrowsByNormsAndSupplyType() {
		View3 v = openTab(login("zhangsan", "abc123"));
		click(v.findViewById(R.id.btnRight));
		click(v.findViewById(R.id.more3));
		ListView stock = rows(v, R.id.kucunList);
		waitFor("stock", () -> stock.getCount() == 3);
		// Tapping the title opens the stock search. The brand chain and the supply type together
		// narrow the three rows to one.
		click(v.findViewById(R.id.txtTitle));
		click(v.findViewById(R.id.txtPp_kucun));
		pick("饮料");
		pick("果汁");
		pick("鲜果园");
		pick("苹果汁1L");
		click(v.findViewById(R.id.txtType_kucun));
		pick("订货");
		click(v.findViewById(R.id.btnSearch_kucun));
		waitFor("one row", () -> stock.getCount() == 1);
		assertEquals("果汁--鲜果园", row(stock, 0, R.id.txt1));
		assertEquals("苹果汁1L", row(stock, 0, R.id.txt3));
		// Opening stock again from the menu starts without the previous filter, so all three rows
		// return and the type field is empty.
		click(v.findViewById(R.id.btnLeft2)); // stock again from the menu starts unfiltered
		click(v.findViewById(R.id.btnRight));
		click(v.findViewById(R.id.more3));
		waitFor("all stock", () -> stock.getCount() == 3);
		assertEquals("", text(v, R.id.txtType_kucun));

		View3 f = openTab(login("wangwu", "abc123"));
		click(f.findViewById(R.id.btnRight));
		click(f.findViewById(R.id.more3));
		ListView all = rows(f, R.id.kucunList);
		// The factory employee sees the whole catalogue of four rows, and the norms alone narrow
		// it to one.
		waitFor("catalogue", () -> all.getCount() == 4);
		click(f.findViewById(R.id.txtTitle));
		click(f.findViewById(R.id.txtPp_kucun));
		pick("饮料");
		pick("果汁");
		pick("鲜果园");
		pick("苹果汁1L");
		click(f.findViewById(R.id.btnSearch_kucun));
		waitFor("one norms", () -> all.getCount() == 1);
		assertEquals("苹果汁1L", row(all, 0, R.id.txt3));
	}

	@Test
	public void statisticsDrillDownFromCategoriesToNorms() {
		View3 v = openTab(login("zhangsan", "abc123"));
		ListView l = v.findViewById(R.id.tongjiList);
		click(v.findViewById(R.id.btnRight));
		click(v.findViewById(R.id.more4));
		waitFor("statistics", () -> v.findViewById(R.id.include_order_tj).getVisibility() == View.VISIBLE);
		assertEquals("订单统计", text(v, R.id.txtTitle));
		// The title opens the statistics search; a start date is required before the search lists
		// the large categories and the totals.
		click(v.findViewById(R.id.txtTitle));
		pickDate(v, R.id.txtStartTime, 2024, 1, 1);
		click(v.findViewById(R.id.btnSearch_t));
		waitFor("categories", () -> l.getCount() == 1 && v.findViewById(R.id.checkView_tongji).getVisibility() == View.GONE);
		assertEquals("大类：饮料", row(l, 0, R.id.txt1));
		assertEquals("290", text(v, R.id.txtTotalNum));
		assertEquals("14150 元", text(v, R.id.txtTotalPrice));
		// Each tap replaces the list with the next level down: large category, small categories,
		// brands, then norms. The left button goes back one level.
		l.performItemClick(null, 0, 0);
		waitFor("small categories", () -> l.getCount() == 2);
		assertEquals("小类：果汁", row(l, 0, R.id.txt1));
		assertEquals("数量：240", row(l, 0, R.id.txt2));
		l.performItemClick(null, 0, 0);
		waitFor("brands", () -> l.getCount() == 1 && row(l, 0, R.id.txt1).equals("品名：鲜果园"));
		l.performItemClick(null, 0, 0);
		waitFor("norms", () -> l.getCount() == 2);
		assertEquals("规格型号：橙汁500ml", row(l, 0, R.id.txt1));
		assertEquals("总价：7360(人民币)", row(l, 0, R.id.txt3));
		click(v.findViewById(R.id.btnLeft2));
		waitFor("back to brands", () -> l.getCount() == 1);
	}

	@Test
	public void factoryGoodsStatisticsFilterByProvinceAndDealer() {
		View3 v = openTab(login("wangwu", "abc123"));
		ListView l = v.findViewById(R.id.tongjiList);
		click(v.findViewById(R.id.btnRight));
		click(v.findViewById(R.id.more5));
		waitFor("statistics", () -> "物流统计".equals(text(v, R.id.txtTitle)));
		click(v.findViewById(R.id.txtTitle));
		click(v.findViewById(R.id.txtAgent));
		// The dealer picker is refused until a province is chosen.
		assertEquals(app().getString(R.string.province_), ShadowToast.getTextOfLatestToast());
		click(v.findViewById(R.id.txtProvince));
		pick("浙江省");
		click(v.findViewById(R.id.txtAgent));
		pick("华东贸易");
		pickDate(v, R.id.txtStartTime, 2024, 1, 1);
		click(v.findViewById(R.id.btnSearch_t));
		waitFor("categories", () -> l.getCount() == 1 && v.findViewById(R.id.checkView_tongji).getVisibility() == View.GONE);
		assertEquals("大类：饮料", row(l, 0, R.id.txt1));
		assertEquals("310", text(v, R.id.txtTotalNum));

		// A province with no matching goods gives an empty list and a total of "0".
		click(v.findViewById(R.id.txtProvince));
		pick("广东省");
		click(v.findViewById(R.id.btnSearch_t));
		waitFor("none", () -> l.getCount() == 0 && "0".equals(text(v, R.id.txtTotalNum)));
	}
}
