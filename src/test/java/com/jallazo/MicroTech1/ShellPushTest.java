/*
 * Simulates push delivery by broadcasting JPush intents to the app's own package and then
 * following what the receiver starts. A received custom message becomes a started MessageService.
 * Robolectric only records started services, so the test builds and runs the service itself, and
 * it then puts up the message dialog and notification 1. An opened notification is handled without
 * the service: with the home screen on top it shows the dialog there, and with the app paused it
 * finishes the home screen and starts Login. The push helper fills both the message and the
 * notification extras, so one intent serves both actions.
 */
package com.jallazo.MicroTech1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.shadows.ShadowInstrumentation;

import cn.jpush.android.api.JPushInterface;

import com.jallazo.MicroTech1.service.MessageService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Push messages as JPush delivers them: broadcasts to MyReceiver, then MessageService and its notification. */
public class ShellPushTest extends AppTestBase {

	/**
	 * setPackage limits the broadcast to this app's own receivers.
	 */
	private static Intent push(String action) {
		return new Intent(action).setPackage(app().getPackageName())
				.putExtra(JPushInterface.EXTRA_TITLE, "订单提醒").putExtra(JPushInterface.EXTRA_MESSAGE, "有一笔新订单待审核")
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "订单提醒").putExtra(JPushInterface.EXTRA_ALERT, "有一笔新订单待审核");
	}

	/** The message dialog (108) the home screen shows, or null. */
	private static String shownMessage() {
		Dialog d = ShadowDialog.getLatestDialog();
		// A showing dialog without the title view is some other dialog and counts as none.
		if (d == null || !d.isShowing() || d.findViewById(R.id.dialog_bulder_title) == null) {
			return null;
		}
		// Title and message are joined by a colon, the form the assertions compare against.
		return ((TextView) d.findViewById(R.id.dialog_bulder_title)).getText() + ":"
				+ ((TextView) d.findViewById(R.id.dialog_bulder_message)).getText();
	}

	@Test
	public void aCustomMessageIsPostedAsANotificationAndShownWhileTheAppIsOnTop() {
		login("zhangsan", "abc123");
		app().sendBroadcast(push(JPushInterface.ACTION_MESSAGE_RECEIVED));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started;
		// Other services may be started along the way, so the queue is drained until the intent
		// carrying PUSH_MESSAGE; running out fails the test.
		do {
			started = shadowOf(app()).getNextStartedService();
			assertNotNull("MyReceiver starts MessageService with the message", started);
		} while (!started.hasExtra("PUSH_MESSAGE"));
		assertEquals(MessageService.class.getName(), started.getComponent().getClassName());
		// Robolectric records but does not run started services, so the test creates this one and
		// delivers the start command itself.
		Robolectric.buildService(MessageService.class, started).create().startCommand(0, 1);

		// The dialog comes only after the service's check, not at once, so the test waits on it.
		waitFor("message dialog after the service's check", () -> shownMessage() != null);
		assertEquals("订单提醒:有一笔新订单待审核", shownMessage());
		NotificationManager nm = app().getSystemService(NotificationManager.class);
		// The message is posted as notification id 1, and its content intent must open the home
		// screen.
		waitFor("notification", () -> shadowOf(nm).getNotification(1) != null);
		Notification n = shadowOf(nm).getNotification(1);
		assertEquals("有一笔新订单待审核", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent opens = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(SlidingActivity.class.getName(), opens.getComponent().getClassName());
	}

	@Test
	public void openingANotificationShowsItOnTopOrStartsLoginFromTheBackground() {
		SlidingActivity home = login("zhangsan", "abc123");
		app().sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("订单提醒:有一笔新订单待审核", shownMessage());

		ShadowInstrumentation.getInstrumentation().callActivityOnPause(home); // the user left the app
		app().sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED));
		shadowOf(Looper.getMainLooper()).idle();
		// Opened from the background, the home screen finishes and Login is started with
		// FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a
		// non-activity context.
		assertTrue(home.isFinishing());
		Intent login = shadowOf(app()).getNextStartedActivity();
		assertEquals(Login.class.getName(), login.getComponent().getClassName());
		assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void openingANotificationAfterAVisitToAMenuScreenShowsItOnTheHomeScreen() {
		SlidingActivity home = login("lisi", "abc123");
		// The pause and resume calls are made by hand because Robolectric does not move the other
		// activities through their lifecycle when one starts or finishes; this leaves the home
		// screen on top again before the push.
		ShellTest.menu(home, 0); // 修改密码
		Instrumentation host = ShadowInstrumentation.getInstrumentation();
		host.callActivityOnPause(home);
		ChangePwd screen = next(ChangePwd.class);
		screen.onBackPressed(); // back to the home screen
		host.callActivityOnPause(screen);
		host.callActivityOnResume(home);

		// After that round trip the home screen counts as on top, so the dialog shows there and
		// the screen does not finish.
		app().sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("订单提醒:有一笔新订单待审核", shownMessage());
		assertFalse(home.isFinishing());

		// and a message that MessageService checks and shows
		ShadowDialog.getLatestDialog().dismiss();
		// The earlier dialog is dismissed just before, so shownMessage can only return the one
		// this service raises; the intent is built here directly with PUSH_MESSAGE and PUSH_TITLE.
		Robolectric.buildService(MessageService.class, new Intent(app(), MessageService.class)
				.putExtra("PUSH_MESSAGE", "退货已审核").putExtra("PUSH_TITLE", "退货提醒")).create().startCommand(0, 1);
		waitFor("message dialog after the service's check", () -> shownMessage() != null);
		assertEquals("退货提醒:退货已审核", shownMessage());
		assertFalse(home.isFinishing());
	}
}
