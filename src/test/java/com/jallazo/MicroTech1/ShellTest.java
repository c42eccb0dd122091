/*
 * Exercises everything around the home screen's tabs through the real activities, against the
 * backend held by the base class. Small helpers find the tab container, click views, fire list
 * rows through their adapters and read the latest app dialog. menu opens the side pane and taps an
 * entry, and ShellPushTest uses it too. Tests that change the network stop and restart the server
 * on the same port. The photo tests write real JPEG data and read pixels back, which is why the
 * class runs with native graphics and one test drops back to legacy.
 */
package com.jallazo.MicroTech1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jallazo.MicroTech1.commen.Constant;
import com.jallazo.MicroTech1.db.SQLiteDataBaseManager;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.logic.View1Logic;
import com.jallazo.MicroTech1.logic.View2Logic;
import com.jallazo.MicroTech1.pull.PullToRefreshListView;
import com.jallazo.MicroTech1.stub.BackendServer;
import com.jallazo.MicroTech1.util.ConfigApp;
import com.jallazo.MicroTech1.util.StringUtil;
import com.jallazo.MicroTech1.view.HomepageRightView;
import com.jallazo.MicroTech1.view.ResideLayout;
import com.jallazo.MicroTech1.view.View1;
import com.jallazo.MicroTech1.view.ZoomImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shell around the tabs: side menu and its screens, leaving, token expiry, network, share, photos, zoom. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShellTest extends AppTestBase {

	/**
	 * The content pane is the HomepageRightView that holds the tab views, reached as view1 and
	 * view2.
	 */
	private static HomepageRightView tabs(SlidingActivity home) {
		return (HomepageRightView) home.findViewById(R.id.content);
	}

	/**
	 * Fails with the id when the view is missing, and also when it has no click listener, since
	 * performClick then returns false.
	 */
	private static void click(View parent, int id) {
		View v = parent.findViewById(id);
		assertNotNull("no view " + id, v);
		assertTrue(v.performClick());
	}

	private static void clickRow(AdapterView<?> list, int position) {
		// Rows are built through the adapter, not taken from the layout, so they exist even if the
		// list never laid them out; the item click then carries the adapter's own id.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
	}

	/** The app's own dialog (DialogBulder) shown last. */
	private static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Callers read views straight from the result, so a missing or hidden dialog fails here.
		assertNotNull("no dialog", d);
		assertTrue(d.isShowing());
		return d;
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/** Opens the side menu with the first tab's left button and taps an entry. */
	static void menu(SlidingActivity home, int entry) {
		// The menu is reached only through the first tab's left button; the wait lets the pane
		// open before the row tap, and idling runs whatever the entry posts.
		click(tabs(home).view1, R.id.btnLeft2);
		waitFor("side menu", ((ResideLayout) home.findViewById(R.id.view))::isOpen);
		clickRow((ListView) home.findViewById(R.id.menuList), entry);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void sideMenuOpensAndClosesByItsButtonItsBackgroundAndBack() {
		SlidingActivity home = login("zhangsan", "abc123");
		ResideLayout pane = (ResideLayout) home.findViewById(R.id.view);
		assertFalse(pane.isOpen());
		click(tabs(home).view1, R.id.btnLeft2); // 109
		waitFor("menu open", pane::isOpen);
		assertTrue(home.findViewById(R.id.menu).performClick()); // 110
		waitFor("menu closed", () -> !pane.isOpen());
		click(tabs(home).view1, R.id.btnLeft2);
		waitFor("menu open", pane::isOpen);
		// Back while the pane is open only closes it, without the app dialog that back on the tab
		// root brings up.
		home.onBackPressed();
		assertFalse(pane.isOpen());
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue("back only closes the menu", d == null || d.findViewById(R.id.dialog_bulder_title) == null);
	}

	@Test
	public void changePasswordSavesTheNewPasswordAndAnEmptyFieldSendsNothing() {
		SlidingActivity home = login("zhangsan", "abc123");
		menu(home, 0);
		ChangePwd screen = next(ChangePwd.class);
		type(screen, R.id.et_oldpwd, "abc123");
		type(screen, R.id.et_newpwd, "");
		type(screen, R.id.et_repwd, "abc456");
		// The count of dialogs shown so far is the baseline that a request would add to.
		int dialogs = ShadowDialog.getShownDialogs().size();
		tap(screen, R.id.btn_change);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("nothing is sent (no progress)", dialogs, ShadowDialog.getShownDialogs().size());
		assertNull(ShadowToast.getTextOfLatestToast());
		// A wrong old password does reach the server, which refuses it with a toast and leaves the
		// screen open.
		type(screen, R.id.et_oldpwd, "wrong1");
		type(screen, R.id.et_newpwd, "abc456");
		tap(screen, R.id.btn_change);
		waitFor("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		type(screen, R.id.et_oldpwd, "abc123");

		tap(screen, R.id.btn_change);
		waitFor("screen closes", screen::isFinishing);
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		// Login row 0 is compared with passwordMatches, not equality, so the check does not depend
		// on the stored form.
		Map<String, String> row = new SQLiteDataBaseManager(app()).getLoginInfo("0");
		assertEquals("zhangsan", row.get("userName"));
		assertTrue(StringUtil.passwordMatches("abc456", row.get("password")));

		// Finishing the home screen and logging in again with the new password shows the server
		// took the change.
		home.finish();
		assertTrue(login("zhangsan", "abc456") != null);
	}

	@Test
	public void companyContactsShowTheSyncedCompanyAndThePhoneRowDials() {
		SlidingActivity home = login("zhangsan", "abc123");
		menu(home, 1);
		ContactsActivity screen = next(ContactsActivity.class);
		assertEquals("鲜果园食品有限公司", ((TextView) screen.findViewById(R.id.company)).getText().toString());
		assertEquals("浙江省杭州市西湖区文三路100号", ((TextView) screen.findViewById(R.id.txtAddr)).getText().toString());
		assertEquals("13800000000", ((TextView) screen.findViewById(R.id.txtPhone)).getText().toString());
		assertEquals("service@example.com", ((TextView) screen.findViewById(R.id.txtEmail)).getText().toString());
		// The phone row starts a dial intent, not a call, with the displayed number as a tel URI.
		tap(screen, R.id.phone);
		Intent dial = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000000", dial.getDataString());
	}

	@Test
	public void settingsTurnPushOffAndOn() {
		SlidingActivity home = login("zhangsan", "abc123");
		menu(home, 2);
		SetActivity screen = next(SetActivity.class);
		// Push starts on, and each tap of the same button flips both ConfigApp's setting and
		// JPush's stopped state, with a toast each time.
		assertTrue(ConfigApp.getPushOn());
		screen.findViewById(R.id.splitbutton2_1).performClick();
		assertEquals("推送功能已关闭", ShadowToast.getTextOfLatestToast());
		assertFalse(ConfigApp.getPushOn());
		assertTrue(JPushInterface.isPushStopped(app()));
		screen.findViewById(R.id.splitbutton2_1).performClick();
		assertEquals("推送功能已开启", ShadowToast.getTextOfLatestToast());
		assertTrue(ConfigApp.getPushOn());
		assertFalse(JPushInterface.isPushStopped(app()));
	}

	@Test
	public void logoutClearsTheCachesAndOpensLogin() {
		SlidingActivity home = login("zhangsan", "abc123");
		ListView notices = ((PullToRefreshListView) tabs(home).view1.findViewById(R.id.list)).getRefreshableView();
		// Waiting until notices are both shown and cached in View1Logic makes the emptiness after
		// logout prove the caches were cleared.
		waitFor("notices", () -> notices.getAdapter().getCount() > 0 && !View1Logic.getIns().getGgList().isEmpty());
		menu(home, 3);
		// Entry 3 finishes the home screen and empties both the notice list and DataHandle's
		// activity list before Login opens.
		assertTrue(home.isFinishing());
		assertTrue(View1Logic.getIns().getGgList().isEmpty());
		assertTrue(DataHandle.getIns().getActivityList().isEmpty());
		next(Login.class);
	}

	@Test
	public void backOnATabsRootAsksWhetherToLeave() {
		SlidingActivity home = login("zhangsan", "abc123");
		home.onBackPressed();
		Dialog d = dialog();
		assertEquals("是否退出登录？", text(d, R.id.dialog_bulder_title));
		d.findViewById(R.id.dialog_bulder_left).performClick(); // 取消: stays
		assertFalse(home.isFinishing());
		home.onBackPressed();
		// The right button confirms: the home screen finishes and getUserInfo returns null.
		dialog().findViewById(R.id.dialog_bulder_right).performClick();
		assertTrue(home.isFinishing());
		assertNull("the user is forgotten", new SQLiteDataBaseManager(app()).getUserInfo());
		next(Login.class);
	}

	@Test
	public void anExpiredTokenLeadsBackToLogin() {
		SlidingActivity home = login("zhangsan", "abc123");
		// The server expires the token for id 1, so the next request the app makes comes back
		// expired and sends it to Login with a toast.
		server.expireToken("1");
		click(tabs(home), R.id.text5); // the contacts tab asks the server (6001)
		waitFor("back to login", home::isFinishing);
		assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
		next(Login.class);
	}

	@Test
	public void networkLostAndBackResumesTheUpdateDownload() throws Exception {
		server.publishUpdate("2.0", "1.0");
		launch();
		assertEquals("软件版本更新", text(dialog(), R.id.dialog_bulder_title));
		ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
		// The active network is kept so it can be put back after the outage.
		NetworkInfo online = cm.getActiveNetworkInfo();
		int port = server.port();

		server.stop(); // the network goes
		// Clearing the active network and sending CONNECTIVITY_ACTION is how the app hears the
		// network went, which its toast confirms.
		shadowOf(cm).setActiveNetworkInfo(null);
		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("网络已断开", ShadowToast.getTextOfLatestToast());
		dialog().findViewById(R.id.dialog_bulder_right).performClick(); // 立即更新
		// With the server stopped the download fails, yet ConfigApp.isUpdate stays true, and that
		// pending flag is what the reconnect resumes.
		waitFor("download fails", () -> "新版本下载失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(ConfigApp.isUpdate());

		// The restart is checked to have taken the same port the app was already using.
		server = BackendServer.startForTests(); // and comes back
		assertEquals(port, server.port());
		shadowOf(cm).setActiveNetworkInfo(online);
		// Restoring the network and broadcasting again restarts the download; isUpdate turning
		// false marks it done, and the install intent carries the package-archive MIME type.
		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor("download done", () -> !ConfigApp.isUpdate());
		Intent install = shadowOf(app()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void sharingALibraryItemReportsThroughTheUmengListener() {
		SlidingActivity home = login("zhangsan", "abc123");
		View1 view1 = tabs(home).view1;
		click(view1, R.id.top_text_bar32); // 公共库 (2006)
		ListView list = ((PullToRefreshListView) view1.findViewById(R.id.list)).getRefreshableView();
		waitFor("library list", () -> list.getAdapter().getCount() == 3); // not the notices' 10
		clickRow(list, 0); // detail (2008)
		// The right button becomes visible only once the detail shows, so the test waits on it
		// before opening the share panel.
		waitFor("detail", () -> view1.findViewById(R.id.btnRight).getVisibility() == View.VISIBLE);
		click(view1, R.id.btnRight);
		click(view1, R.id.imgWB); // Sina
		shadowOf(Looper.getMainLooper()).idle();
		// showedToast searches all toasts, because the start toast is followed by the success
		// toast.
		assertTrue(ShadowToast.showedToast("分享开始"));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		// After the reset, the latest toast can only come from the second share, where the start
		// toast is the last one shown.
		ShadowToast.reset();
		click(view1, R.id.imgWX); // WeChat reports success without a toast of its own
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("分享开始", ShadowToast.getTextOfLatestToast());
	}

	/** A picture from the camera: the camera wrote it to yht_temp.jpg. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.LEGACY) // native decodeFile needs java.io opened to Robolectric on JDK 17
	public void aCameraPhotoReachesTheFeedbackGridAndIsUploaded() throws Exception {
		SlidingActivity home = login("zhangsan", "abc123");
		HomepageRightView tabs = tabs(home);
		click(tabs, R.id.text2);
		shadowOf(Looper.getMainLooper()).idle();
		click(tabs.view2, R.id.btnRight); // new feedback
		AdapterView<?> grid = (AdapterView<?>) tabs.view2.findViewById(R.id.feedback_add_grid);
		// Cell 0 is the add cell of the empty grid, and it brings up the app dialog whose list
		// picks the photo source.
		clickRow(grid, 0);
		clickRow((ListView) dialog().findViewById(R.id.dialog_bulder_list), 0); // 拍照
		Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The test plays the camera: it writes a red 40 by 30 JPEG to yht_temp.jpg in external
		// storage and then delivers RESULT_OK with an empty intent, so the app has to read the
		// file, not the result data.
		File shot = new File(Environment.getExternalStorageDirectory(), "yht_temp.jpg");
		try (FileOutputStream out = new FileOutputStream(shot)) {
			picture(Color.RED).compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		shadowOf(home).receiveResult(camera, Activity.RESULT_OK, new Intent());
		// idleFor advances the clock 600 ms so that delayed work posted after the result also
		// runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals("the photo and the add cell", 2, grid.getAdapter().getCount());
		// The upload adds one entry to View2Logic's photo list; its url is relative, under
		// upload/, and fetching it from the server base returns bytes.
		waitFor("upload (3003)", () -> View2Logic.getIns().getPhotoList().size() == 1);
		String url = View2Logic.getIns().getPhotoList().get(0).getUrl();
		assertTrue(url, url.startsWith("upload/"));
		assertFalse("the camera file is removed", shot.exists());
		try (InputStream held = new URL(server.baseUrl() + url).openStream()) {
			assertTrue(held.readAllBytes().length > 0);
		}
	}

	/** A picture from the gallery, uploaded, then opened in the zoom screens from the server. */
	@Test
	public void aGalleryPhotoIsUploadedAndTheZoomScreensShowItFromTheServer() throws Exception {
		SlidingActivity home = login("zhangsan", "abc123");
		HomepageRightView tabs = tabs(home);
		click(tabs, R.id.text2);
		shadowOf(Looper.getMainLooper()).idle();
		click(tabs.view2, R.id.btnRight);
		clickRow((AdapterView<?>) tabs.view2.findViewById(R.id.feedback_add_grid), 0);
		clickRow((ListView) dialog().findViewById(R.id.dialog_bulder_list), 1); // 从相册选择
		Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// The test plays the gallery: it registers JPEG bytes for a content URI on the shadow
		// resolver and returns that URI as the result data.
		Uri chosen = Uri.parse("content://media/external/images/media/7");
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		picture(Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
		shadowOf(app().getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(jpeg.toByteArray()));
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		waitFor("upload (3003)", () -> View2Logic.getIns().getPhotoList().size() == 1);
		// The zoom screens get the full address, the image base prefix plus the relative upload
		// path.
		String imgurl = Constant.HTTP_URL.IMG + View2Logic.getIns().getPhotoList().get(0).getUrl();

		// as a detail grid's photo tap starts it (toShow)
		ZoomImageActivity zoom = Robolectric.buildActivity(ZoomImageActivity.class,
				new Intent(app(), ZoomImageActivity.class).putExtra("imgurl", imgurl)).setup().get();
		// The picture view is added to the zoom layout only once the image has arrived, so one
		// child marks it loaded.
		ViewGroup zoomLayout = (ViewGroup) zoom.findViewById(R.id.zoom_view_id);
		waitFor("zoom picture", () -> zoomLayout.getChildCount() == 1);
		// The centre pixel must be mostly blue, over 200, with red under 60, which leaves room for
		// JPEG compression.
		int c = centre(zoom);
		assertTrue(Integer.toHexString(c), Color.blue(c) > 200 && Color.red(c) < 60);

		new View1.MyJavascriptInterface(home).openImage(imgurl); // a tapped <img> in a notice
		ShowWebImageActivity web = next(ShowWebImageActivity.class);
		ViewGroup webLayout = (ViewGroup) web.findViewById(R.id.show_web_image_view);
		// The web screen's picture is its layout's last child once loaded, and by then the
		// progress view must be gone.
		waitFor("web picture", () -> webLayout.getChildAt(webLayout.getChildCount() - 1) instanceof ZoomImageView);
		assertEquals(View.GONE, web.findViewById(R.id.show_web_image_progress).getVisibility());
		c = centre(web);
		assertTrue(Integer.toHexString(c), Color.blue(c) > 200 && Color.red(c) < 60);
	}

	private static Bitmap picture(int color) {
		// A solid colour needs no detail, and eraseColor fills every pixel of the small bitmap.
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	/** The colour at the middle of the screen, as drawn. */
	private static int centre(Activity a) {
		// The window is measured and laid out at a fixed 480 by 800, drawn into a bitmap and read
		// at 240,400, so the result does not depend on the default display size.
		View root = a.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		return shot.getPixel(240, 400);
	}
}
