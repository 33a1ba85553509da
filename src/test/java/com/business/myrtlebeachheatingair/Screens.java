package com.business.myrtlebeachheatingair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import stubs.WebServiceStandIn;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * What the tests do as a user would: tap a view, follow the screen it starts, wait for the
 * background work; and the stand-in web service, reached as the app's HTTP proxy.
 */
final class Screens {

	/** Taps the view and returns the intent of the screen that it started. */
	static Intent tap(Activity activity, int viewId) {
		activity.findViewById(viewId).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	static void assertOpens(Activity activity, int viewId, Class<? extends Activity> screen) {
		assertEquals(screen.getName(), tap(activity, viewId).getComponent().getClassName());
	}

	/** Taps the view and starts the screen that it asked for. */
	static <T extends Activity> T open(Activity activity, int viewId, Class<T> screen) {
		Intent intent = tap(activity, viewId);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Runs the main looper until the condition holds, while background threads work. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** Starts the stand-in on a free port, serving the folder, as the app's HTTP proxy. */
	static WebServiceStandIn serve(File folder) throws IOException {
		WebServiceStandIn standIn = new WebServiceStandIn(0, folder.toPath());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(standIn.getPort()));
		return standIn;
	}

	static void write(File folder, String path, String text) throws IOException {
		File file = new File(folder, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
