package com.elderix.droidguard;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

public class CompareActivityTest extends AppTest {

	@Test
	public void ratesEveryAppAndListsEachPenalty() {
		installApps();
		CompareActivity compare = start(CompareActivity.class, new Intent());
		ExpandableListView list = (ExpandableListView) compare.findViewById(R.id.listView);
		assertEquals(Arrays.asList("Permission Inspector", "Snapshot", "Notes"), titles(list));
		View snapshot = awaitRatings(list);
		// CAMERA and READ_CONTACTS are Privacy (2 each), the Google and the custom permission 3 each
		assertEquals("90 %", text(snapshot, R.id.ratingText));
		assertEquals(90, ((ProgressBar) snapshot.findViewById(R.id.appRating)).getProgress());
		assertEquals("98 %", text(row(list, 2), R.id.ratingText));

		list.expandGroup(1);
		HashSet<String> penalties = new HashSet<String>();
		for (int i = 2; i < 6; i++) {
			penalties.add(text(row(list, i), android.R.id.title) + " " + text(row(list, i), android.R.id.content));
		}
		assertEquals(new HashSet<String>(Arrays.asList("CAMERA Percentage penalty: 2 %",
				"READ_CONTACTS Percentage penalty: 2 %", "READ_GSERVICES Percentage penalty: 3 %",
				"PHOTOS Percentage penalty: 3 %")), penalties);

		// With Snapshot's four penalties shown, Notes is the seventh row; tapping it opens Notes.
		click(list, 6);
		assertEquals("Notes", next(compare, PackageActivity.class).getActionBar().getTitle());
	}

	/** Lets the screen take in the ratings worked out in the background; returns Snapshot's row. */
	private static View awaitRatings(ExpandableListView list) {
		for (int i = 0; i < 500 && "100 %".equals(text(row(list, 1), R.id.ratingText)); i++) {
			settle();
		}
		return row(list, 1);
	}

}
