/*
 * Builds the permission list screen. It collects the permission names from Util.allPermissions and
 * sorts them, and a Binder fills each card row with the short name, the description and, when Util
 * finds one, an image. Tapping the row or its button1 view posts a PermissionEvent with the full
 * name to the default EventBus, and the resumed BaseActivity turns that event into the permission
 * screen.
 */
package com.elderix.droidguard.fragments;

import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.elderix.droidguard.R;
import com.elderix.droidguard.event.PermissionEvent;
import com.elderix.droidguard.ui.adapter.Binder;
import com.elderix.droidguard.ui.adapter.SimpleAdapter;
import com.elderix.droidguard.ui.adapter.interfaces.ItemClickListener;
import com.elderix.droidguard.ui.adapter.interfaces.StaticImageLoader;
import com.elderix.droidguard.ui.adapter.interfaces.StringExtractor;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

/**
 * Lists every permission that the installed packages request, sorted by name. Tapping one posts a
 * PermissionEvent.
 */
public class PermissionsFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_permissions, container, false);
		final List<String> permissions = Util.allPermissions(getActivity());
		// Sorts in place, in natural String order, before both the adapter and the click listener
		// use the list, so a row's position indexes the same name in each.
		Collections.sort(permissions);

		Binder<String> binder = new Binder.Builder<String>()
				.addString(android.R.id.title, new StringExtractor<String>() {
					@Override
					public String getStringValue(String item, int position) {
						// The title shows the name as shortened by Util, while events carry the
						// full name.
						return Util.getShortName(item);
					}
				})
				.addString(android.R.id.content, new StringExtractor<String>() {
					@Override
					public String getStringValue(String item, int position) {
						return Util.getDescription(getActivity(), item);
					}
				})
				.addBaseField(android.R.id.button1, new ItemClickListener<String>() {
					@Override
					public void onClick(String item, int position, View view) {
						EventBus.getDefault().post(new PermissionEvent(item));
					}
				})
				.addStaticImage(android.R.id.icon, new StaticImageLoader<String>() {
					@Override
					public void loadImage(String item, ImageView imageView, int position) {
						int id = Util.getPermissionImageId(getActivity(), item);
						// An id of zero or less means no image was found, and the view keeps
						// whatever drawable it had.
						if (id > 0) {
							Drawable image = getActivity().getResources().getDrawable(id);
							imageView.setImageDrawable(image);
						}
					}
				})
				.build();

		ListView list = (ListView) rootView.findViewById(R.id.permissions);
		list.setAdapter(new SimpleAdapter<String>(getActivity(), permissions, binder, R.layout.list_item_card));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the sorted list by position, the same list the adapter shows, so the event
				// names the tapped row.
				EventBus.getDefault().post(new PermissionEvent(permissions.get(position)));
			}
		});
		return rootView;
	}

}
