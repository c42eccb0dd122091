/*
 * Drives the feedback tab through Robolectric, starting from a real login against the test server,
 * with one user role per scenario. open has to run first, because every helper reads the home and
 * v2 fields it sets. The interaction helpers (click, openRow, pick) end in settle, which waits
 * until no progress dialog is showing, so the assertions that follow see the reply's effect.
 * Expected row counts and texts come from the server's fixture records: two rows for the staff
 * user and a first page of ten for the director.
 */
package com.jallazo.MicroTech1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallazo.MicroTech1.db.SQLiteDataBaseManager;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.logic.View2Logic;
import com.jallazo.MicroTech1.pull.PullToRefreshListView;
import com.jallazo.MicroTech1.util.MySharedPreferences;
import com.jallazo.MicroTech1.view.View2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback, the second tab of the home screen, from Login: the lists by role with their tabs, search and
 * paging; detail; add with a photo; modify; the director's review; delete; replies.
 */
public class View2Test extends AppTestBase {
	/**
	 * Set by open and used by login-dependent helpers such as type; it holds the activity whose
	 * tab is under test.
	 */
	SlidingActivity home;
	View2 v2;

	/** Logs in, waits for what the tab reads (lookup tables, the director relation) and opens it. */
	View2 open(String user, int rows) {
		// DataHandle is a singleton that outlives a test, so without this a previous test's
		// relations would be added to the ones this login brings.
		DataHandle.getIns().clear(); // relations are appended per login, as after a logout
		home = login(user, "abc123");
		SQLiteDataBaseManager db = new SQLiteDataBaseManager(app());
		// The pickers read their lookup tables from the local database, so this waits until the
		// brand list queried with "1" has rows and no request is still running.
		waitFor("lookup tables", () -> !db.getBrandList("1").isEmpty() && !requestsInFlight());
		// Only the director login needs the relation flag; the director's list and tabs depend on
		// it, and opening the tab earlier would show the wrong set.
		if (user.equals("lisi")) {
			waitFor("relations", MySharedPreferences::getRelationFeedback);
		}
		tap(home, R.id.text2);
		v2 = (View2) home.findViewById(R.id.view2);
		// The wait ends only when the count equals rows exactly, so a caller passing the wrong
		// fixture count waits for a state that never comes.
		waitFor("list and problem types", () -> rows() == rows && !requestsInFlight());
		return v2;
	}

	ListView list() {
		return ((PullToRefreshListView) v2.findViewById(R.id.feedbackList)).getRefreshableView();
	}

	int rows() {
		// Idling the main looper runs the adapter updates posted by reply handlers; otherwise the
		// count could still be the previous list's.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return list().getAdapter().getCount();
	}

	String row(int i) {
		// Builds a fresh row view (null convertView) and flattens all of its texts, so contains
		// checks match any field of the row.
		return texts(list().getAdapter().getView(i, null, list()));
	}

	/** The state icon of a row (0 when hidden). */
	int icon(int i) {
		ImageView img = (ImageView) list().getAdapter().getView(i, null, list()).findViewById(R.id.img);
		// getCreatedFromResId returns the drawable resource the image was made from, so callers
		// can compare it directly with R.drawable constants.
		return img.getVisibility() != View.VISIBLE ? 0 : shadowOf(img.getDrawable()).getCreatedFromResId();
	}

	/** Taps a view, then waits as the user does while a request's progress dialog is up. */
	void click(int id) {
		// performClick returns false when the view has no click listener, so a tap on an inert
		// view fails here instead of silently doing nothing.
		assertTrue(v2.findViewById(id).performClick());
		settle();
	}

	void openRow(int i) {
		list().performItemClick(null, i, 0);
		settle();
	}

	/**
	 * Returns at once when no request was started, because no ProgressDialog is showing then.
	 */
	static void settle() {
		waitFor("the progress dialog to close", () -> ShadowDialog.getShownDialogs().stream()
				.noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
	}

	String text(int id) {
		return ((TextView) v2.findViewById(id)).getText().toString();
	}

	/** Taps the named item of the picker dialog on the screen. */
	static void pick(String item) {
		Dialog d = ShadowDialog.getLatestDialog();
		ListView l = (ListView) d.findViewById(R.id.dialog_bulder_list);
		// The item is matched by equals on the adapter's item and clicked with its own freshly
		// built row view; a pick can start a request (a filter or the next chain step), so it
		// settles before returning.
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			if (item.equals(l.getAdapter().getItem(i))) {
				l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
				settle();
				return;
			}
		}
		throw new AssertionError("no item " + item);
	}

	/** Picks the form's categories and problem type and types its description. */
	void fill(String large, String small, String brand, String type, String description) {
		// One tap opens a chain of dialogs, and each pick opens the next one (large, then small,
		// then brand), so the three picks must come in this order.
		click(R.id.sp_dalei_feedback);
		pick(large);
		pick(small);
		pick(brand);
		click(R.id.sp_type_feedback);
		pick(type);
		type(home, R.id.et_des_feedback, description);
	}

	/** The categories and problem type the form shows. */
	String categories() {
		// The four fields are joined with single spaces in form order, giving strings such as "食品
		// 饼干 酥香 物流延误" for the detail test.
		return text(R.id.sp_dalei_feedback) + " " + text(R.id.sp_xiaolei_feedback) + " " + text(R.id.sp_pp_feedback) + " "
				+ text(R.id.sp_type_feedback);
	}

	@Test
	public void staffListIsSearchedWithThePickers() {
		open("zhangsan", 2);
		assertTrue(row(0).contains("部分绿茶有沉淀") && row(1).contains("外包装破损"));
		assertTrue(row(0).contains("质量问题"));

		// Tapping the title shows the search bar.
		click(R.id.titleView);
		assertEquals(View.VISIBLE, v2.findViewById(R.id.searchView).getVisibility());
		// The small-category picker refuses with a toast until a large category is chosen.
		click(R.id.txtSmall);
		assertEquals("请选择大类", ShadowToast.getTextOfLatestToast());
		click(R.id.txtLarge);
		pick("饮料");
		// The large category keeps both rows, the small one keeps only the green tea row, and the
		// brand keeps it. The problem type "包装破损" removes it, because that row's type is 质量问题.
		waitFor("large filter", () -> rows() == 2);
		click(R.id.txtSmall);
		pick("茶饮");
		waitFor("small filter", () -> rows() == 1 && row(0).contains("绿茶"));
		click(R.id.txtLei);
		pick("清茶坊");
		waitFor("brand filter", () -> rows() == 1);
		assertEquals("清茶坊", text(R.id.txtLei));
		click(R.id.txtQues);
		pick("包装破损");
		waitFor("type filter", () -> rows() == 0);
	}

	@Test
	public void directorTabsAndPaging() {
		open("lisi", 10);
		assertEquals("内部反馈", text(R.id.txtTop1));
		assertEquals(View.GONE, v2.findViewById(R.id.btnRight).getVisibility());
		assertTrue(row(0).contains("赵六的第9条反馈。") && row(0).contains("反馈人：赵六"));

		PullToRefreshListView pull = (PullToRefreshListView) v2.findViewById(R.id.feedbackList);
		// The second page adds two rows, so the count becomes 10 + 2 = 12; a further drag returns
		// nothing and only shows the nomore toast.
		drag(pull, false);
		waitFor("page 2", () -> rows() == 12);
		drag(pull, false);
		assertEquals(home.getString(R.string.nomore), ShadowToast.getTextOfLatestToast());

		// The second tab has no rows for this user, and the right button appears only there.
		click(R.id.txtTop2);
		waitFor("my feedback", () -> rows() == 0);
		assertEquals(View.VISIBLE, v2.findViewById(R.id.btnRight).getVisibility());
	}

	@Test
	public void aSearchPickAfterPagingShowsTheFirstFilteredPage() {
		open("lisi", 10);
		// After paging the list has 12 rows. A filter pick must reload from the first page, so the
		// result is the single filtered row rather than rows appended to the 12.
		drag((PullToRefreshListView) v2.findViewById(R.id.feedbackList), false);
		waitFor("page 2", () -> rows() == 12);
		click(R.id.titleView);
		click(R.id.txtLarge);
		pick("食品");
		waitFor("the filtered first page", () -> rows() == 1 && row(0).contains("饼干晚到五天"));
	}

	@Test
	public void factoryEmployeeTabsAndMyFeedback() {
		open("wangwu", 2);
		assertEquals("经销商反馈", text(R.id.txtTop1));
		assertEquals(View.GONE, v2.findViewById(R.id.btnRight).getVisibility());
		assertTrue(row(0).contains("饼干晚到五天") && row(0).contains("反馈人：赵六"));
		click(R.id.txtTop2);
		waitFor("internal tab", () -> rows() == 1 && row(0).contains("封口不严"));
		assertEquals("我的反馈", text(R.id.btnRight));

		// My feedback hides the tab bar and turns the right button into add; the left button
		// brings back the tab with its single row.
		click(R.id.btnRight);
		waitFor("my feedback", () -> rows() == 0);
		assertEquals(View.GONE, v2.findViewById(R.id.check_layout2).getVisibility());
		assertEquals("添加", text(R.id.btnRight));
		click(R.id.btnLeft2);
		waitFor("back to the tabs", () -> rows() == 1);
		assertEquals(View.VISIBLE, v2.findViewById(R.id.check_layout2).getVisibility());
	}

	@Test
	public void detailShowsTheRecordAndItsOpinions() {
		open("wangwu", 2);
		openRow(0);
		// This waits for the last opinion field of the detail reply before reading the others, so
		// that all of them have been filled.
		waitFor("3013 detail", () -> "周八".equals(text(R.id.txtZhuanyuanIdeaMan)));
		assertEquals("反馈详情", text(R.id.txtTitle));
		assertEquals("2024-04-10", text(R.id.et_date_feedback));
		assertEquals("S20240401", text(R.id.et_pihao_feedback));
		assertEquals("食品 饼干 酥香 物流延误", categories());
		assertEquals("饼干晚到五天。", text(R.id.et_des_feedback));
		assertEquals("同意反馈。", text(R.id.et_idea_feedback));
		assertEquals("李四", text(R.id.txtIdeaMan));
		assertEquals("已更换物流公司。", text(R.id.txt_factory_idea_feedback));
		assertEquals("王五", text(R.id.txtFactoryIdeaMan));
		assertEquals("物流已优化。", text(R.id.txt_zhuanyuan_idea));
		// The record has no photos, so the photo area stays hidden.
		assertEquals(View.GONE, v2.findViewById(R.id.photoView).getVisibility());
		assertEquals("答复", text(R.id.btnRight));
	}

	@Test
	public void staffAddsFeedbackWithAPhoto() throws Exception {
		open("zhangsan", 2);
		click(R.id.btnRight);
		assertEquals("添加反馈", text(R.id.txtTitle));
		click(R.id.sp_dalei_feedback);
		pick("饮料");
		pick("果汁");
		pick("鲜果园");
		click(R.id.sp_type_feedback);
		pick("质量问题");
		click(R.id.et_date_feedback);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based: updateDate(2024, 4, 20) selects May 20, which the form
		// shows as "2024.05.20" and the list later shows as "2024-05-20".
		date.updateDate(2024, 4, 20);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the date listener that writes the field.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("2024.05.20", text(R.id.et_date_feedback));
		type(home, R.id.et_pihao_feedback, "B20240519");
		type(home, R.id.et_des_feedback, "橙汁有异味。");

		GridView grid = (GridView) v2.findViewById(R.id.feedback_add_grid);
		// Position 0 is the add cell of an empty grid; tapping it opens the photo-source picker.
		grid.performItemClick(null, 0, 0);
		pick("从相册选择");
		Intent gallery = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		Uri photo = Uri.parse("content://media/external/images/media/7");
		// A small JPEG registered under the content URI lets the app read the gallery result
		// through its ContentResolver.
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		shadowOf(home.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
		shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
		// Runs the messages posted with delays of up to a second after the result, so the decode
		// and upload can start.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor("3003 upload", () -> View2Logic.getIns().getPhotoList().size() == 1);
		assertEquals(2, grid.getAdapter().getCount()); // the photo and the add cell

		// The new record is listed first, so there are 2 + 1 = 3 rows.
		click(R.id.btnRight);
		waitFor("3004 and the list", () -> rows() == 3 && row(0).contains("橙汁有异味"));
		assertTrue(row(0).contains("2024-05-20"));
		assertEquals("新建", text(R.id.btnRight));

		openRow(0);
		// Reopening the record reloads its photos from the server. The stored URL carries the
		// server's "upload/" prefix, and the thumbnail counts only once the grid has laid out both
		// cells and the image has loaded.
		waitFor("3006 photos", () -> grid.getAdapter().getCount() == 2);
		assertTrue(View2Logic.getIns().getPhotoList().get(0).getUrl().startsWith("upload/"));
		waitFor("thumbnail from the server", () -> grid.getChildCount() == 2
				&& ((ImageView) grid.getChildAt(0).findViewById(R.id.photo)).getDrawable() != null);
		assertEquals("B20240519", text(R.id.et_pihao_feedback));
	}

	@Test
	public void factoryEmployeeAddsAndModifiesInMyFeedback() {
		open("wangwu", 2);
		click(R.id.txtTop2);
		waitFor("internal tab", () -> rows() == 1);
		click(R.id.btnRight);
		waitFor("my feedback", () -> rows() == 0);
		// The second tap on the right button, which now reads 添加, opens the form.
		click(R.id.btnRight);
		fill("食品", "饼干", "酥香", "包装破损", "样品袋漏气。");
		click(R.id.btnRight);
		waitFor("3016 and my list", () -> rows() == 1 && row(0).contains("样品袋漏气"));
		assertEquals("我的反馈", text(R.id.txtTitle));

		openRow(0);
		// A record in my feedback opens as an edit form.
		assertEquals("编辑反馈", text(R.id.txtTitle));
		type(home, R.id.et_des_feedback, "样品袋漏气，共三袋。");
		click(R.id.btnRight);
		waitFor("3018 and my list", () -> rows() == 1 && row(0).contains("共三袋"));
	}

	/** The form refuses, field by field, what checkInput refuses, and sends nothing. */
	@Test
	public void anEmptyRequiredFieldIsRefused() {
		open("zhangsan", 2);
		click(R.id.btnRight);
		// The first tap opens the add form and the second saves it while it is still empty.
		click(R.id.btnRight);
		assertEquals("请选择大类", ShadowToast.getTextOfLatestToast());
		click(R.id.sp_dalei_feedback);
		pick("饮料");
		pick("果汁");
		// Dismissing the brand dialog ends the chain with the brand left empty.
		ShadowDialog.getLatestDialog().dismiss(); // no brand picked
		click(R.id.btnRight);
		assertEquals(home.getString(R.string.pinming_), ShadowToast.getTextOfLatestToast());
		click(R.id.sp_pp_feedback);
		pick("鲜果园");
		click(R.id.btnRight);
		assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
		click(R.id.sp_type_feedback);
		pick("质量问题");
		click(R.id.btnRight);
		assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
		// The form stays up and the list still has its two rows, so no request was sent.
		assertEquals(View.VISIBLE, v2.findViewById(R.id.feedback_add).getVisibility());
		assertEquals(2, rows());
	}

	@Test
	public void staffModifiesFeedbackTheDirectorHasNotHandled() {
		open("zhangsan", 2);
		// Row 1 has not been handled by the director, so it opens for editing with a save button.
		openRow(1);
		assertEquals("编辑反馈", text(R.id.txtTitle));
		assertEquals("保存", text(R.id.btnRight));
		click(R.id.sp_type_feedback);
		pick("物流延误");
		type(home, R.id.et_des_feedback, "到货有四箱外包装破损。");
		click(R.id.btnRight);
		waitFor("3007 and the list", () -> rows() == 2 && row(1).contains("四箱"));
		assertTrue(row(1).contains("物流延误"));
	}

	@Test
	public void aModifyAfterAnAddKeepsTheRecordsOwnCategories() {
		open("zhangsan", 2);
		click(R.id.btnRight);
		// The added record goes on top, which moves the original second row to position 2.
		fill("食品", "饼干", "酥香", "物流延误", "饼干到货时已碎。");
		click(R.id.btnRight);
		waitFor("3004 and the list", () -> rows() == 3 && row(0).contains("已碎"));

		openRow(2);
		type(home, R.id.et_des_feedback, "到货有五箱外包装破损。");
		click(R.id.btnRight);
		waitFor("3007 and the list", () -> rows() == 3 && row(2).contains("五箱"));
		openRow(2);
		// The reopened record shows its own categories and not the ones just picked for the added
		// record.
		assertEquals("饮料 果汁 鲜果园 包装破损", categories());
	}

	@Test
	public void directorRejectsWithAnOpinionAndAccepts() {
		open("lisi", 10);
		openRow(0);
		assertEquals(View.VISIBLE, v2.findViewById(R.id.idea_add_view).getVisibility());
		// Rejecting with an empty opinion is refused with a toast.
		click(R.id.btnUnsure);
		assertEquals("请输入建议", ShadowToast.getTextOfLatestToast());
		type(home, R.id.et_idea_feedback, "批次号不全，请补充。");
		click(R.id.btnUnsure);
		// The row icon changes to the not-passed drawable once the reply has refreshed the list.
		waitFor("3014 and the list", () -> icon(0) == R.drawable.feedback_nopass);

		openRow(1);
		click(R.id.btnSure);
		waitFor("3014 and the list", () -> icon(1) == R.drawable.feedback_pass);

		openRow(0);
		waitFor("3010 detail", () -> "李四".equals(text(R.id.txtIdeaMan)));
		assertEquals("批次号不全，请补充。", text(R.id.et_idea_feedback));
		// A handled record no longer offers the opinion inputs.
		assertEquals(View.GONE, v2.findViewById(R.id.idea_add_view).getVisibility());
		click(R.id.btnLeft2);
		openRow(1);
		assertEquals("答复", text(R.id.btnRight)); // accepted: now with the factory
	}

	@Test
	public void staffDeletesAfterConfirming() {
		open("zhangsan", 2);
		// Kept so the test can prove that the long press on the first row opens no new dialog.
		Dialog before = ShadowDialog.getLatestDialog();
		list().getChildAt(0).performLongClick(); // record 2 is with the factory: nothing offered
		assertSame(before, ShadowDialog.getLatestDialog());
		list().getChildAt(1).performLongClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(texts(confirm.getWindow().getDecorView()).contains("是否要删除这条反馈信息？"));
		// The dialog's right button confirms the deletion.
		assertTrue(confirm.findViewById(R.id.dialog_bulder_right).performClick());
		// One row is left, the green tea record.
		waitFor("3008 and the list", () -> rows() == 1 && row(0).contains("绿茶"));
	}

	@Test
	public void repliesAreListedAndANewOneIsShown() {
		open("zhangsan", 2);
		openRow(0);
		// On the detail screen the right button opens the replies.
		click(R.id.btnRight);
		ListView replies = ((PullToRefreshListView) v2.findViewById(R.id.replylist_feedback_detail)).getRefreshableView();
		waitFor("3009 replies", () -> replies.getAdapter().getCount() == 1);
		assertEquals("厂家答复", text(R.id.txtTitle));
		assertTrue(texts(replies.getAdapter().getView(0, null, replies)).contains("厂家：王五\n已安排质检"));
		type(home, R.id.et_reply, "照片已补充。");
		click(R.id.btn_reply);
		// The new reply is appended as the second item, and the input is cleared afterwards.
		waitFor("3015 and the replies", () -> replies.getAdapter().getCount() == 2);
		assertTrue(texts(replies.getAdapter().getView(1, null, replies)).contains("经销商：张三\n照片已补充。"));
		assertEquals("", text(R.id.et_reply));
	}
}
