/*
 * Robolectric tests that work the contact-sheet tab through its real views. Each test calls open()
 * to log in as one account and switch to tab 4, then waits until the list rows and the three sheet
 * types have arrived. The helpers read a row by binding it through the list's adapter, tap views,
 * choose a type in the latest dialog and set field text. Server replies arrive asynchronously, so
 * each step waits on a condition with waitFor and never on a fixed delay. DataHandle and
 * View4Logic are process-wide singletons, so open() clears them before each login.
 */
package com.jallazo.MicroTech1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.logic.View4Logic;
import com.jallazo.MicroTech1.pull.PullToRefreshListView;
import com.jallazo.MicroTech1.util.MySharedPreferences;
import com.jallazo.MicroTech1.view.View4;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Contact sheets (联络单, tab 4) as a dealer, a dealer director and a factory employee use them. */
public class View4Test extends AppTestBase {
	/**
	 * The activity returned by login. Tests tap its tab buttons through it and hand it a picked
	 * photo with setSelBitmap.
	 */
	private SlidingActivity home;
	private View4 v4;

	/** Logs in (after a logout's clearing, so no earlier account lingers) and opens tab 4. */
	private void open(String user, int rows) {
		// Without clearing, rows or types kept from an earlier test could already meet the wait at
		// the end of open() before this login's data arrives.
		DataHandle.getIns().clear();
		View4Logic.getIns().clear();
		home = login(user, "abc123");
		// Only the director account waits for its relations to be stored in preferences before the
		// tab opens.
		if (user.equals("lisi")) {
			waitFor("relations", MySharedPreferences::getRelationLianluo);
		}
		tap(home, R.id.text4);
		v4 = (View4) home.findViewById(R.id.view4);
		// Waiting for the three types as well lets pickType rely on a filled type dialog.
		waitFor(rows + " rows", () -> list().getCount() == rows && View4Logic.getIns().getTypeList().size() == 3);
	}

	/**
	 * The pull-to-refresh widget wraps the list. getRefreshableView returns the inner ListView,
	 * whose adapter, clicks and long-click listener the tests use.
	 */
	private ListView list() {
		return ((PullToRefreshListView) v4.findViewById(R.id.list)).getRefreshableView();
	}

	/**
	 * Binds a fresh row view for the position, with no recycled view, so the text read comes from
	 * the adapter's data and not from what happens to be on screen.
	 */
	private String row(int pos, int id) {
		View r = list().getAdapter().getView(pos, null, list());
		return ((TextView) r.findViewById(id)).getText().toString();
	}

	private String text(int id) {
		return ((TextView) v4.findViewById(id)).getText().toString();
	}

	/**
	 * Looks through every dialog shown so far, not only the latest, and counts one only while it
	 * is still showing.
	 */
	private static boolean progressShown() {
		return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
	}

	private boolean shown(int id) {
		return v4.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * A performItemClick with no view and id 0 still reaches the list's item listener. The form
	 * (addView) must then be visible.
	 */
	private void openRow(int pos) {
		list().performItemClick(null, pos, 0);
		assertTrue(shown(R.id.addView));
	}

	/**
	 * The index is a position in the type dialog's list. In these tests 1 gives 促销申请 and 2 gives
	 * 其他事项.
	 */
	private void pickType(int which) {
		tap(v4, R.id.txtType);
		Dialog d = ShadowDialog.getLatestDialog();
		ListView items = (ListView) d.findViewById(R.id.dialog_bulder_list);
		items.performItemClick(null, which, 0);
	}

	/** Fills in and saves a new sheet; waits until the list shows it on top. */
	private void create(int type, String content) {
		// The top row's id is noted first, so the wait below can tell the new sheet by a changed
		// id at position 0. An empty list gives "", which no real id equals.
		String top = list().getCount() == 0 ? "" : row(0, R.id.txtId);
		// The first tap opens a blank form. The second tap, after the type and content are set,
		// saves it.
		tap(v4, R.id.btnRight);
		pickType(type);
		type(v4, R.id.etContent, content);
		tap(v4, R.id.btnRight);
		// Saving is only complete once the form has closed and a different sheet sits at the top
		// of the list.
		waitFor("saved", () -> !shown(R.id.addView) && list().getCount() > 0 && !row(0, R.id.txtId).equals(top));
	}

	@Test
	public void staffCreatesSheetWithTypeContentAndPhoto() {
		open("zhangsan", 2);
		tap(v4, R.id.btnRight);
		assertEquals("新建联络单", text(R.id.txtTitle));
		pickType(1);
		assertEquals("促销申请", text(R.id.txtType));
		type(v4, R.id.etContent, "申请七月试饮活动。");
		// An 8×8 bitmap stands in for a picked photo. Its upload is done once the logic's photo
		// list holds one entry.
		home.setSelBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		waitFor("upload", () -> View4Logic.getIns().getPhotoList().size() == 1);
		tap(v4, R.id.btnRight);
		// Two seeded rows plus the new one make three. The newest sheet is at position 0.
		waitFor("new row", () -> list().getCount() == 3);
		assertEquals("类型：促销申请", row(0, R.id.txt1));
		openRow(0);
		assertEquals("申请七月试饮活动。", text(R.id.etContent));
		// the server's photo, and the cell that adds one (the sheet can still be changed)
		GridView grid = v4.findViewById(R.id.feedback_add_grid);
		waitFor("its photo", () -> grid.getAdapter().getCount() == 2);
		assertEquals(0, grid.getAdapter().getView(0, null, grid).findViewById(R.id.photo).getTag()); // cell 0 bound again
	}

	@Test
	public void formRefusesSheetWithoutTypeOrContent() {
		open("zhangsan", 2);
		tap(v4, R.id.btnRight);
		// Saving an untouched form must be refused on the type first. After a type is picked, it
		// must be refused on the empty content.
		tap(v4, R.id.btnRight);
		assertEquals("请选择类别", ShadowToast.getTextOfLatestToast());
		pickType(0);
		tap(v4, R.id.btnRight);
		assertEquals("请输入联络内容", ShadowToast.getTextOfLatestToast());
		// A refused save leaves the form open and adds nothing to the list.
		assertTrue(shown(R.id.addView));
		assertEquals(2, list().getCount());
	}

	@Test
	public void staffPagesThroughOwnList() {
		open("zhangsan", 2);
		// Nine new sheets join the two seeded ones, making eleven in all.
		for (int i = 1; i <= 9; i++) create(2, "第" + i + "份联络单");
		// After each save the list reloads only its first page, so ten rows show, not eleven.
		assertEquals(10, list().getCount());
		// Dragging with false loads the next page. It brings the one remaining, oldest sheet, id
		// 1, to the end.
		drag((PullToRefreshListView) v4.findViewById(R.id.list), false);
		waitFor("page 2", () -> list().getCount() == 11);
		assertEquals("订单号：1", row(10, R.id.txtId));
		// A further drag finds no page left and only shows the "no more data" toast.
		drag((PullToRefreshListView) v4.findViewById(R.id.list), false);
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void staffOpensReviewedSheetWithOpinionAndAuditor() {
		open("zhangsan", 2);
		openRow(0);
		// The reviewer's name comes from a separate read reply after the form opens, so the test
		// waits for it before checking the other fields.
		waitFor("auditor", () -> text(R.id.txtIdeaMan).equals("李四"));
		assertEquals("促销申请", text(R.id.txtType));
		assertEquals("申请六月门店促销物料。", text(R.id.etContent));
		assertEquals("同意，请厂家支持。", text(R.id.et_idea_feedback));
		assertTrue(shown(R.id.idea_man_view));
		// A reviewed sheet opens with no save button, so it can no longer be changed.
		assertFalse(shown(R.id.btnRight));
	}

	@Test
	public void staffModifiesPendingSheet() {
		open("zhangsan", 2);
		tap(v4, R.id.btnRight); // a new sheet begun with a type, then given up
		pickType(2);
		// btnLeft2 closes the form without saving. The next step checks that the abandoned pick
		// does not carry over: row 1 must still show its own type.
		tap(v4, R.id.btnLeft2);
		openRow(1);
		assertEquals("修改联络单", text(R.id.txtTitle));
		assertEquals("价格申请", text(R.id.txtType));
		type(v4, R.id.etContent, "申请橙汁500ml夏季特价45元。");
		tap(v4, R.id.btnRight);
		// the saved sheet is parsed, and the list's progress (opened as the form closed) is closed by the list's reply
		waitFor("list again", () -> !shown(R.id.addView) && list().getCount() == 2
				&& View4Logic.getIns().getList().get(1).getContent().endsWith("45元。") && !progressShown());
		assertEquals("类型：价格申请", row(1, R.id.txt1));
		openRow(1);
		assertEquals("申请橙汁500ml夏季特价45元。", text(R.id.etContent));
		// A second edit changes only the type. The list must keep two sheets, with row 1 now
		// showing 其他事项.
		pickType(2);
		tap(v4, R.id.btnRight);
		waitFor("new type", () -> !shown(R.id.addView) && View4Logic.getIns().getList().size() == 2
				&& row(1, R.id.txt1).equals("类型：其他事项"));
	}

	@Test
	public void staffDeletesPendingSheetAfterConfirming() {
		open("zhangsan", 2);
		Dialog before = ShadowDialog.getLatestDialog();
		// The long-click on the reviewed row 0 must open no dialog, so the latest dialog stays the
		// one from before.
		list().getOnItemLongClickListener().onItemLongClick(list(), null, 0, 0);
		assertEquals(before, ShadowDialog.getLatestDialog());
		list().getOnItemLongClickListener().onItemLongClick(list(), null, 1, 0);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("是否要删除这条联络单信息？", ((TextView) ask.findViewById(R.id.dialog_bulder_message)).getText().toString());
		// The confirm button must have a click listener. Confirming deletes pending row 1, leaving
		// only the sheet with id 2.
		assertTrue(ask.findViewById(R.id.dialog_bulder_right).performClick());
		waitFor("one row left", () -> list().getCount() == 1);
		assertEquals("订单号：2", row(0, R.id.txtId));
	}

	@Test
	public void directorSwitchesBetweenStaffSheetsAndOwnList() {
		open("lisi", 2);
		assertEquals("我的联络单", text(R.id.btnRight));
		assertEquals("发布人：张三", row(0, R.id.txt3));
		// For the director, the right button switches to their own list. That list is empty, and
		// the button then reads 添加.
		tap(v4, R.id.btnRight);
		assertEquals("我的联络单", text(R.id.txtTitle));
		waitFor("own list", () -> list().getCount() == 0);
		assertEquals("添加", text(R.id.btnRight));
		// btnLeft2 returns to the staff members' sheets, and the button reads 我的联络单 again.
		tap(v4, R.id.btnLeft2);
		waitFor("staff sheets", () -> list().getCount() == 2);
		assertEquals("我的联络单", text(R.id.btnRight));
	}

	@Test
	public void directorRejectNeedsOpinion() {
		open("lisi", 2);
		openRow(1);
		assertEquals("审核联络单", text(R.id.txtTitle));
		assertTrue(shown(R.id.auditView));
		// Rejecting with an empty opinion is refused with a toast and leaves the form open.
		tap(v4, R.id.btnN);
		assertEquals("请输入建议", ShadowToast.getTextOfLatestToast());
		type(v4, R.id.et_idea_feedback, "价格过低，不同意。");
		tap(v4, R.id.btnN);
		// Once the form has closed and the list has reloaded, row 1 shows an update time, a sign
		// that the review was saved.
		waitFor("list again", () -> !shown(R.id.addView) && row(1, R.id.txt2).startsWith("更新时间"));
		openRow(1);
		waitFor("auditor", () -> text(R.id.txtIdeaMan).equals("李四"));
		assertEquals("价格过低，不同意。", text(R.id.et_idea_feedback));
		// After the review the director sees the opinion and reviewer, but no audit buttons.
		assertFalse(shown(R.id.auditView));
	}

	@Test
	public void factoryEmployeeFiltersByLevelAndReviews() {
		open("wangwu", 3);
		assertEquals("发布单位：南方商贸", row(0, R.id.txt3));
		// The third bar filters by level. One of the three sheets is at level 2.
		tap(v4, R.id.top_text_bar3);
		waitFor("level 2", () -> list().getCount() == 1);
		openRow(0);
		waitFor("auditor", () -> text(R.id.txtIdeaMan).equals("周八"));
		assertTrue(shown(R.id.auditView));
		// Rejecting needs an opinion here too. Approving with btnY goes through without one.
		tap(v4, R.id.btnN);
		assertEquals("请输入建议", ShadowToast.getTextOfLatestToast());
		tap(v4, R.id.btnY);
		// After approval the form closes and the list shows all three sheets. Reopened, it names
		// the factory employee as the reviewer and offers no further review.
		waitFor("all sheets again", () -> !shown(R.id.addView) && list().getCount() == 3);
		openRow(0);
		waitFor("new auditor", () -> text(R.id.txtIdeaMan).equals("王五"));
		assertFalse(shown(R.id.auditView));
	}

	/**
	 * performClick returns true only when a click listener ran, so tapping a view that has none
	 * fails the test at that point.
	 */
	private static void tap(View v, int id) {
		assertTrue(v.findViewById(id).performClick());
	}

	/**
	 * Sets the text directly, with no key events, as a quick way to fill a field.
	 */
	private static void type(View v, int id, String s) {
		((TextView) v.findViewById(id)).setText(s);
	}
}
