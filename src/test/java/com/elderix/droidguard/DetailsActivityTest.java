/*
 * Checks the two details screens, which take their title and an ordered list of row names from the
 * intent and show for each row the extra stored under that name, and checks that the home button
 * closes the screen.
 */
package com.elderix.droidguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.elderix.droidguard.fragments.CardListFactory;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class DetailsActivityTest extends AppTest {

	@Test
	public void detailsScreensShowTheirRowsUnderTheirTitle() {
		for (Class<? extends Activity> screen : Arrays.asList(DetailsActivity.class, RatingDetailsActivity.class)) {
			// Each name in ITEM_LIST is also the key of the extra holding its value, so row 1
			// shows Brand with the text Acme.
			Intent intent = new Intent()
					.putExtra(CardListFactory.TITLE, "Build")
					.putStringArrayListExtra(CardListFactory.ITEM_LIST, new ArrayList<String>(Arrays.asList("Model", "Brand")))
					.putExtra("Model", "Pixel")
					.putExtra("Brand", "Acme");
			Activity details = start(screen, intent);
			assertEquals("Build", details.getActionBar().getTitle());
			ListView rows = (ListView) details.findViewById(R.id.packages);
			assertEquals(Arrays.asList("Model", "Brand"), titles(rows));
			assertEquals("Acme", text(row(rows, 1), android.R.id.content));
		}
	}

	@Test
	public void detailsHomeButtonGoesBack() {
		// Started with no extras at all; the home item only has to finish the screen.
		DetailsActivity details = start(DetailsActivity.class, new Intent());
		shadowOf(details).clickMenuItem(android.R.id.home);
		assertTrue(details.isFinishing());
	}

}
