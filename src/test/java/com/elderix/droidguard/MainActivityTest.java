package com.elderix.droidguard;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTest {

	@Test
	public void launcherShowsSixSectionsAndOpensApplications() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.elderix.droidguard");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity home = start(MainActivity.class, launch);

		int[] buttons = { R.id.iconApps, R.id.iconPermissions, R.id.iconCategories, R.id.iconRating,
				R.id.iconHelp, R.id.iconInfo };
		String[] words = { "Applications", "Permissions", "Categories", "Compare", "Help", "About" };
		for (int i = 0; i < buttons.length; i++) {
			assertEquals(words[i], ((Button) home.findViewById(buttons[i])).getText().toString());
		}

		home.findViewById(R.id.iconApps).performClick();
		PackagesActivity apps = next(home, PackagesActivity.class);
		assertEquals("Installed Applications", apps.getActionBar().getTitle());
	}

}
