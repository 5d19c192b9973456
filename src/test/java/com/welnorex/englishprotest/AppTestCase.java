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
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

/**
 * Hosts the app in Robolectric: a fresh application per test, started the way Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	/** The app's AsyncTasks wait here until finishBackgroundWork runs them. */
	private static PausedExecutorService backgroundTasks;

	/**
	 * MainApp caches its preferences and inflater in static fields, which outlive the application
	 * that Robolectric makes anew for each test.
	 */
	@Before
	public void forgetLastApplication() throws Exception {
		backgroundTasks = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(backgroundTasks);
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
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Launches the app for the first time and opens the course list that the launch starts. */
	protected static Activity launchToCourseList() {
		startLauncherActivity();
		return start(finishBackgroundWork());
	}

	/** Runs the background tasks to their end, then the main thread; returns what they started. */
	protected static Intent finishBackgroundWork() {
		backgroundTasks.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
