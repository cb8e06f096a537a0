/*
 * Builds the categories list screen. The names come from Util.getCategories, and a Binder fills
 * each card row with the name, its description from Util and its image. A tap on the row or on its
 * button1 view posts a CategoryEvent with that name to the default EventBus, and the resumed
 * BaseActivity turns that event into the category screen.
 */
package com.elderix.droidguard.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.elderix.droidguard.R;
import com.elderix.droidguard.event.CategoryEvent;
import com.elderix.droidguard.ui.adapter.Binder;
import com.elderix.droidguard.ui.adapter.SimpleAdapter;
import com.elderix.droidguard.ui.adapter.interfaces.ItemClickListener;
import com.elderix.droidguard.ui.adapter.interfaces.StaticImageLoader;
import com.elderix.droidguard.ui.adapter.interfaces.StringExtractor;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Lists the permission categories with their images and descriptions. Tapping one posts a
 * CategoryEvent.
 */
public class CategoriesFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_categories, container, false);
		// Final because the row click listener below reads it by position; the adapter shows this
		// same list, so position n of the list view is element n.
		final List<String> categories = Util.getCategories(getActivity());

		Binder<String> binder = new Binder.Builder<String>()
				.addString(android.R.id.title, new StringExtractor<String>() {
					@Override
					public String getStringValue(String item, int position) {
						return item;
					}
				})
				.addString(android.R.id.content, new StringExtractor<String>() {
					@Override
					public String getStringValue(String item, int position) {
						// The description is looked up on each bind rather than stored with the
						// list.
						return Util.getCategoryDescription(getActivity(), item);
					}
				})
				.addBaseField(android.R.id.button1, new ItemClickListener<String>() {
					@Override
					public void onClick(String item, int position, View view) {
						// This button and the whole-row tap below post the same event, so either
						// one opens the category screen.
						EventBus.getDefault().post(new CategoryEvent(item));
					}
				})
				.addStaticImage(android.R.id.icon, new StaticImageLoader<String>() {
					@Override
					public void loadImage(String item, ImageView imageView, int position) {
						// The drawable comes from Util for the category name and replaces whatever
						// the icon view showed before.
						imageView.setImageDrawable(Util.getCategoryImage(getActivity(), item));
					}
				})
				.build();

		ListView list = (ListView) rootView.findViewById(R.id.listView);
		list.setAdapter(new SimpleAdapter<String>(getActivity(), categories, binder, R.layout.list_item_card));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EventBus.getDefault().post(new CategoryEvent(categories.get(position)));
			}
		});
		return rootView;
	}

}
