/*
 * Wires the home screen's six buttons: each button id in BUTTONS is paired by index with the
 * section in SECTIONS, and a click posts that section to the default EventBus for the hosting
 * activity to open.
 */
package com.elderix.droidguard.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elderix.droidguard.R;
import com.elderix.droidguard.event.SectionEvent;

import de.greenrobot.event.EventBus;

/**
 * The home screen: one button per section, each posting its SectionEvent.
 */
public class MainFragment extends Fragment {

	/**
	 * The two arrays pair up by index, so they must stay the same length and order; index 3,
	 * iconRating, posts COMPARE, and index 5, iconInfo, posts ABOUT.
	 */
	private static final int[] BUTTONS = { R.id.iconApps, R.id.iconPermissions, R.id.iconCategories,
			R.id.iconRating, R.id.iconHelp, R.id.iconInfo };
	private static final String[] SECTIONS = { SectionEvent.APPLICATIONS, SectionEvent.PERMISSIONS,
			SectionEvent.CATEGORIES, SectionEvent.COMPARE, SectionEvent.HELP, SectionEvent.ABOUT };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_main, container, false);
		for (int i = 0; i < BUTTONS.length; i++) {
			// Copied into a final local so that each listener keeps its own section.
			final String section = SECTIONS[i];
			rootView.findViewById(BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EventBus.getDefault().post(new SectionEvent(section));
				}
			});
		}
		return rootView;
	}

}
