package com.welnorex.englishprotest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app under Robolectric as a launcher would, and prints the screen that the launch
 * opens: mvn -q test -Dtest=AppLauncher
 */
public class AppLauncher extends AppTestCase {

	@Test
	public void launch() {
		Activity splash = startLauncherActivity();
		System.out.println("Started " + splash.getClass().getSimpleName());

		Intent next = finishBackgroundWork();
		Activity screen = start(next);
		System.out.println("Opened " + screen.getClass().getSimpleName());

		ListView list = screen.findViewById(android.R.id.list);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			System.out.println(((TextView) row.findViewById(R.id.name)).getText() + "  "
					+ ((TextView) row.findViewById(R.id.score)).getText());
		}
	}
}
