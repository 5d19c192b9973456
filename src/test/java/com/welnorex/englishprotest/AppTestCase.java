package com.welnorex.englishprotest;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Hosts the app in Robolectric: a fresh application per test, started the way Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	/**
	 * MainApp caches its preferences and inflater in static fields, which outlive the application
	 * that Robolectric makes anew for each test.
	 */
	@Before
	public void forgetLastApplication() throws Exception {
		for (String name : new String[] { "preferences", "inflater" }) {
			Field field = MainApp.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	/** Resolves the manifest's MAIN/LAUNCHER activity and starts it. */
	protected static Activity startLauncherActivity() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launch, 0);
		assertNotNull("no launcher activity", info);
		launch.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
		return start(launch);
	}

	/** Starts the activity that the intent names, as far as resumed and shown. */
	protected static Activity start(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Launches the app for the first time and opens the course list that the launch starts. */
	protected static Activity launchToCourseList() throws InterruptedException {
		startLauncherActivity();
		return start(waitForStartedActivity());
	}

	/** Runs the main thread until an activity is started, from it or from a background task. */
	protected static Intent waitForStartedActivity() throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no activity was started");
	}
}
