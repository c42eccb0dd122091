/*
 * Runs one Robolectric test that starts a backend server unless the server property already names
 * one. It launches Login with the package's launch intent and idles the main looper until
 * DataHandle holds an update record or 20 seconds pass. It then prints each visible non-empty
 * TextView, renders the decor view to a PNG under target and stops any server it started. main
 * runs the same test through JUnitCore and exits with 0 on success or 1 on failure.
 */
package com.jallazo.MicroTech1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.stub.BackendServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part, for a person to run (README): starts the backend stand-in (or uses the one named by
 * -Dmicrotech1.server), starts the manifest's launcher activity under Robolectric, waits for its
 * update check, and shows what the screen holds: its texts on stdout and a PNG of the window
 * (target/screen-login.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
	public static void main(String[] args) {
		Result result = new JUnitCore().run(AppHost.class);
		for (Failure f : result.getFailures()) {
			System.out.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void startLauncherActivity() throws Exception {
		// server stays null when the property is set, so only a server started here is stopped at
		// the end.
		BackendServer server = System.getProperty(BackendServer.SERVER_PROPERTY) == null ? BackendServer.startForTests() : null;
		System.out.println("server: " + System.getProperty(BackendServer.SERVER_PROPERTY));
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Cleared so the wait below ends only on an update record set during this launch.
		DataHandle.getIns().setUpdate(null);
		Activity activity = Robolectric.buildActivity(Login.class, launcher).setup().get();
		long end = System.currentTimeMillis() + 20000;
		while (DataHandle.getIns().getUpdate() == null && System.currentTimeMillis() < end) {
			// Posted main-looper work runs only when the shadow looper is idled, so each pass
			// drains it before the update record is checked again.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("screen: " + activity.getClass().getSimpleName());
		View root = activity.getWindow().getDecorView();
		printTexts(root);
		// At least 1×1, because createBitmap rejects zero sizes if the window was never laid out.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/screen-login.png").getAbsoluteFile();
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: " + png);
		if (server != null) {
			server.stop();
		}
	}

	private static void printTexts(View v) {
		// A view that is not VISIBLE is skipped together with all its children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				printTexts(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
