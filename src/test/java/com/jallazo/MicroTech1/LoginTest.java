/*
 * Drives the launcher screen end to end against the test backend held by the shared base class.
 * Each test launches Login, types into its fields and taps a button, then waits on what follows:
 * the next activity, rows synced into the local SQLite database, a toast or a dialog. Server state
 * such as a published update is set before the launch that reads it. The Factory_View1Logic
 * singleton keeps its lists across tests, so the factory tests clear it before logging in; only
 * then can the later non-empty check prove that this login loaded the lists.
 */
package com.jallazo.MicroTech1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jallazo.MicroTech1.db.SQLiteDataBaseManager;
import com.jallazo.MicroTech1.logic.Factory_View1Logic;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start with its update check, log in and the sync, the initial password, the visitor: from the launcher. */
public class LoginTest extends AppTestBase {
	@Test
	public void updateCheckOffersOnlyANewerVersion() throws Exception {
		// The first launch runs against the server as started, with no newer version published, so
		// the latest dialog is either absent or not showing.
		launch();
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue("same version: nothing shown", shown == null || !shown.isShowing());

		// Publishing 2.0 against 1.0 makes the server report a newer version, and a second launch
		// is needed because the check runs at start.
		server.publishUpdate("2.0", "1.0");
		launch();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog is recognized by the visible text collected from its window's whole view
		// tree, not by a view id.
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("立即更新"));
	}

	@Test
	public void dealerLogsInSyncsTheTablesAndIsRememberedNextStart() {
		Login login = launch();
		((CheckBox) login.findViewById(R.id.checkBox1)).setChecked(true);
		type(login, R.id.et_username, "zhangsan");
		type(login, R.id.et_password, "abc123");
		tap(login, R.id.btn_login);
		// Login finishing is the sign that the home screen was started, which is then taken with
		// next.
		waitFor("home screen", login::isFinishing);
		SlidingActivity home = next(SlidingActivity.class);
		// A dealer account gets the content pane and not content2, the reverse of what the factory
		// tests check.
		assertEquals(View.VISIBLE, home.findViewById(R.id.content).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.content2).getVisibility());

		SQLiteDataBaseManager db = new SQLiteDataBaseManager(app());
		// The lookup tables are filled after the home screen appears, so the test waits on them
		// instead of asserting straight away; the brand lists are asked for under id 1.
		waitFor("lookup tables", () -> !db.getBrandList("1").isEmpty() && !db.getProvinceList().isEmpty()
				&& !db.getBrandNormsContractList("1").isEmpty());
		assertFalse(db.getBrandBigList("1").isEmpty());

		Login again = launch();
		assertEquals("zhangsan", ((EditText) again.findViewById(R.id.et_username)).getText().toString());
		assertEquals("abc123", ((EditText) again.findViewById(R.id.et_password)).getText().toString());

		// unticked, the password is no longer kept as typed
		((CheckBox) again.findViewById(R.id.checkBox1)).setChecked(false);
		tap(again, R.id.btn_login);
		waitFor("home screen", again::isFinishing);
		// Login row 0 is read directly, and the check is only that the stored value differs from
		// the typed one, not what it became.
		assertNotEquals("abc123", db.getLoginInfo("0").get("password"));
		// A fresh launch then leaves the password field empty.
		assertEquals("", ((EditText) launch().findViewById(R.id.et_password)).getText().toString());
	}

	@Test
	public void factoryAccountGetsTheFactoryTabsAndItsStaffLists() {
		// Clearing the shared singleton first means the wait below can only pass on lists loaded
		// by this login.
		Factory_View1Logic.getIns().clear();
		SlidingActivity home = login("factory", "abc123");
		assertEquals(View.VISIBLE, home.findViewById(R.id.content2).getVisibility());
		waitFor("8001 staff lists", () -> !Factory_View1Logic.getIns().getZhidanList().isEmpty());
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndAnEmptyFieldSendsNothing() {
		Login login = launch();
		type(login, R.id.et_username, "zhangsan");
		type(login, R.id.et_password, "");
		tap(login, R.id.btn_login);
		// Idling the main looper runs any pending UI work, so no toast afterwards shows the empty
		// password brought no reply.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());

		type(login, R.id.et_password, "wrong");
		tap(login, R.id.btn_login);
		// The wrong password does reach the server, whose failure text shows as a toast while
		// Login stays open.
		waitFor("failure toast", () -> ShadowToast.getLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("密码"));
		assertFalse(login.isFinishing());
	}

	@Test
	public void initialPasswordMustBeChangedBeforeTheHomeScreen() {
		Factory_View1Logic.getIns().clear();
		Login login = launch();
		type(login, R.id.et_username, "factory2");
		type(login, R.id.et_password, "123456");
		tap(login, R.id.btn_login);
		// The initial password keeps the user on Login with the change panel shown, instead of
		// opening the home screen.
		waitFor("change panel", () -> login.findViewById(R.id.changePwdLayout).getVisibility() == View.VISIBLE);
		assertEquals("请修改初始密码！", ShadowToast.getTextOfLatestToast());

		type(login, R.id.et_oldpwd, "123456");
		type(login, R.id.et_newpwd, "654321");
		type(login, R.id.et_repwd, "654321");
		// Once old, new and repeated passwords are filled in and changed, the flow carries on as a
		// normal factory login.
		tap(login, R.id.btn_change);
		waitFor("home screen", login::isFinishing);
		SlidingActivity home = next(SlidingActivity.class);
		assertEquals(View.VISIBLE, home.findViewById(R.id.content2).getVisibility());
		// a factory account goes on with its 8001 staff lists, as from a plain login
		waitFor("8001 staff lists", () -> !Factory_View1Logic.getIns().getZhidanList().isEmpty());
	}

	@Test
	public void visitorLoginOpensTheHomeScreen() {
		Login login = launch();
		// The visitor link needs no credentials and lands on the same content pane a dealer sees.
		tap(login, R.id.txtVisitor);
		waitFor("home screen", login::isFinishing);
		SlidingActivity home = next(SlidingActivity.class);
		assertEquals(View.VISIBLE, home.findViewById(R.id.content).getVisibility());
	}
}
