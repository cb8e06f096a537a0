/*
 * Checks that the launch intent for the package opens the home screen, and that each of its six
 * buttons shows its word and opens a screen of the expected class and title.
 */
package com.elderix.droidguard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTest {

	@Test
	public void launcherShowsSixSectionsEachOpeningItsScreen() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.elderix.droidguard");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity home = start(MainActivity.class, launch);
		assertEquals("Permission Inspector", home.getActionBar().getTitle());

		int[] buttons = { R.id.iconApps, R.id.iconPermissions, R.id.iconCategories, R.id.iconRating,
				R.id.iconHelp, R.id.iconInfo };
		String[] words = { "Applications", "Permissions", "Categories", "Compare", "Help", "About" };
		String[] titles = { "Installed Applications", "Permission Inspector", "Permission Categories",
				"Compare Apps", "Help", "About" };
		Class<?>[] screens = { PackagesActivity.class, PermissionsActivity.class, CategoriesActivity.class,
				CompareActivity.class, HelpActivity.class, AboutActivity.class };
		// The four arrays are parallel: index i gives a button, its text, the title of the screen
		// it opens and that screen's class, so a section that is added or moved changes the same
		// index in all four.
		for (int i = 0; i < buttons.length; i++) {
			assertEquals(words[i], ((Button) home.findViewById(buttons[i])).getText().toString());
			home.findViewById(buttons[i]).performClick();
			// next reads the last intent started from home, so each click is followed by exactly
			// one next before the following click.
			Activity screen = next(home, screens[i].asSubclass(Activity.class));
			assertEquals(titles[i], screen.getActionBar().getTitle());
		}
	}

}
