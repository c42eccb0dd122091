/*
 * Gives every UI test a freshly started BackendServer, starts the app through its launcher intent
 * and drives its views the way a user would. Replies arrive on MTHttpUtil worker threads and reach
 * the screen only through the main looper, so every step that waits on the network goes through
 * waitFor, which idles the looper and polls a condition in turns. requestsInFlight finds those
 * workers by their stack frames, and both launch and stopServer wait until none is left. login
 * chains launch, type, tap and next to get from the login screen to SlidingActivity.
 */
package com.jallazo.MicroTech1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jallazo.MicroTech1.httputil.MTHttpUtil;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.pull.PullToRefreshListView;
import com.jallazo.MicroTech1.stub.BackendServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app as its host does: a fresh backend stand-in per test, the launcher activity from the
 * manifest, and the user's typing and taps. Replies come back on MTHttpUtil's worker threads, so the
 * main looper is idled until what the user waits for is on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * Replaced before every test and stopped after it; subclasses read its base URL to call the
	 * backend directly.
	 */
	protected BackendServer server;

	@Before
	public void startServer() throws Exception {
		server = BackendServer.startForTests();
	}

	@After
	public void stopServer() {
		// replies still on their way would reach the next test's screens through the static handlers
		waitFor("requests in flight", () -> !requestsInFlight());
		// Reached only once no MTHttpUtil thread is still running.
		server.stop();
	}

	/** Whether a request's worker thread still runs: its reply is not yet parsed and handed to the main looper. */
	protected static boolean requestsInFlight() {
		// A thread counts as in flight while any frame of its stack belongs to MTHttpUtil or a
		// nested class of it, whose names also begin with its class name.
		return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> {
			for (StackTraceElement e : t.getStackTrace()) {
				if (e.getClassName().startsWith(MTHttpUtil.class.getName())) {
					return true;
				}
			}
			return false;
		});
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Runs the main looper until the condition holds (or fails after 20 s). A condition that throws, as
	 * when it reads a row of a list that a reply is refilling, is not met yet.
	 */
	protected static void waitFor(String what, BooleanSupplier condition) {
		// A wall-clock deadline, because the worker threads run in real time and not in looper
		// time.
		long end = System.currentTimeMillis() + 20000;
		RuntimeException last = null;
		while (true) {
			// Idles before each check, so whatever the workers posted since the last poll is run
			// before the condition is read.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				if (condition.getAsBoolean()) {
					return;
				}
			} catch (RuntimeException e) {
				// Kept as the cause of the timeout error, so a failure shows why the condition
				// kept throwing, not only that time ran out.
				last = e;
			}
			if (System.currentTimeMillis() >= end) {
				throw new AssertionError("timed out waiting for " + what, last);
			}
			try {
				// Sleeps between polls so the worker threads can get on with their requests.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Starts the manifest's launcher activity, as the launcher does, and waits for its update check. */
	protected Login launch() {
		Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		assertNotNull("no launcher activity", launcher);
		// Clears the shared update result, so the wait below sees the value this launch produces
		// and not one left from earlier.
		DataHandle.getIns().setUpdate(null);
		ActivityController<Login> c = Robolectric.buildActivity(Login.class, launcher).setup();
		// Also waits for every worker to end, so no request the launch started is still pending
		// when the test starts typing.
		waitFor("update check", () -> DataHandle.getIns().getUpdate() != null && !requestsInFlight());
		shadowOf(Looper.getMainLooper()).idle();
		return c.get();
	}

	/** The activity that the app started last, started for real. */
	protected <T extends Activity> T next(Class<T> type) {
		// Pops the next intent from the app's record of started activities, so each start is
		// checked only once.
		Intent i = shadowOf(app()).getNextStartedActivity();
		assertNotNull("nothing started, expected " + type.getSimpleName(), i);
		assertEquals(type.getName(), i.getComponent().getClassName());
		// Sets up the activity with the exact intent the app sent, so that intent's extras reach
		// it.
		return Robolectric.buildActivity(type, i).setup().get();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static void tap(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull("no view " + id, v);
		// performClick returns false when the view has no click listener, so tapping a dead
		// control fails the test.
		assertTrue(v.performClick());
	}

	/**
	 * Drags a pull-to-refresh list as a finger does and lets go: down from its top (reload), or,
	 * scrolled to its end, up past it (next page).
	 */
	protected static void drag(PullToRefreshListView pull, boolean down) {
		ListView list = pull.getRefreshableView();
		// Upward drags select the last row, so the adapter must not be empty; with a count of 0
		// the selection would be -1.
		list.setSelection(down ? 0 : list.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		if (!down) {
			list.scrollListBy(1000);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// The gesture starts at the centre and travels 300 px, downward to reload and upward for
		// the next page.
		float x = pull.getWidth() / 2f, y = pull.getHeight() / 2f, d = down ? 300 : -300;
		long t = SystemClock.uptimeMillis();
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		// Press at the centre, move a tenth of the way (30 px) to start the drag, then the full
		// 300 px, and release there.
		float[] ys = {y, y + d / 10, y + d, y + d};
		for (int k = 0; k < 4; k++) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * k, actions[k], x, ys[k], 0));
		}
	}

	/** The texts shown under a view, one after another. */
	protected static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		// A hidden view adds nothing, and neither do its children.
		if (v.getVisibility() == View.VISIBLE) {
			// Buttons and EditTexts are TextViews as well, so their text is included.
			if (v instanceof TextView) {
				sb.append(((TextView) v).getText()).append('\n');
			}
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					sb.append(texts(((ViewGroup) v).getChildAt(i)));
				}
			}
		}
		return sb.toString();
	}

	/** Logs in from the launcher screen and returns the home screen that Login opens. */
	protected SlidingActivity login(String user, String password) {
		Login login = launch();
		type(login, R.id.et_username, user);
		type(login, R.id.et_password, password);
		tap(login, R.id.btn_login);
		// Login finishes itself once the login reply is handled; only then has it started the home
		// screen that next picks up.
		waitFor("home screen", login::isFinishing);
		return next(SlidingActivity.class);
	}
}
