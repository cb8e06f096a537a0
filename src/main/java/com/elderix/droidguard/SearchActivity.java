/*
 * Searches permission names and installed packages for the typed text and lists the matches as
 * cards that open the permission or package screen. The search button and every text change both
 * call the same searchFunction, and each call rebuilds the result table, binder, adapter and click
 * listener. Results sit in a Hashtable keyed by permission name or package name; each value is
 * either the permission string or the PackageInfo. The binder and the click handler look the key
 * up again to tell the two kinds apart. Separately, onCreate fills the autocomplete dropdown with
 * short permission names, short package names and app names.
 */
package com.elderix.droidguard;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.elderix.droidguard.fragments.Util;
import com.elderix.droidguard.ui.adapter.Binder;
import com.elderix.droidguard.ui.adapter.SimpleAdapter;
import com.elderix.droidguard.ui.adapter.interfaces.StaticImageLoader;
import com.elderix.droidguard.ui.adapter.interfaces.StringExtractor;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import rx.functions.Func0;

public class SearchActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.search);
		ActionBar actionBar = this.getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(this.getResources().getString(R.string.search));
		
		final ImageButton searchButton = (ImageButton) this.findViewById(R.id.searchButton);
		final AutoCompleteTextView searchTextView = (AutoCompleteTextView) this.findViewById(R.id.searchText);
		
		// The returned value is always null. Both listeners call this on the UI thread, so the
		// permission and package queries run there on every keystroke.
		final Func0<Object> searchFunction = new Func0<Object>() {
			@Override
			public Object call() {
				// A key used twice keeps the last value put, and packages are put after
				// permissions.
				final Hashtable<String, Object> searchResultItems = new Hashtable<String, Object>();
				// Lowercasing both sides makes the match case-insensitive. An empty text matches
				// every permission and package, because contains("") is true.
				String searchText = searchTextView.getText().toString().toLowerCase();
				List<String> perms = Util.allPermissions(SearchActivity.this);
				for (String perm : perms) {
					if (perm.toLowerCase().contains(searchText)) {
						searchResultItems.put(perm, perm);
					}
				}
				
				List<PackageInfo> packages = Util.getInstalledPackages(SearchActivity.this);
				for (PackageInfo packageInfo : packages) {
					String packageName = packageInfo.packageName;
					// A package whose name matches is added without checking its app name. Its app
					// name is consulted only when the package name fails, and either way the
					// package is stored once under its package name.
					if (packageName.toLowerCase().contains(searchText)) {
						searchResultItems.put(packageInfo.packageName, packageInfo);
					} else {
						String appName = Util.getAppName(SearchActivity.this, packageInfo);
						if (appName.toLowerCase().contains(searchText)) {
							searchResultItems.put(packageInfo.packageName, packageInfo);
						}
					}
				}
				
				Binder<String> binder = new Binder.Builder<String>()
					.addString(android.R.id.title, new StringExtractor<String>() {
						@Override
						public String getStringValue(String item, int position) {
							// A PackageInfo value shows its app name and a permission string shows
							// its short name. The key itself is the fallback if neither type
							// applies.
							Object result = searchResultItems.get(item);
							if (result instanceof PackageInfo) {
								PackageInfo packageInfo = (PackageInfo) result;
								item = Util.getAppName(SearchActivity.this, packageInfo);
							} else if (result instanceof String) {
								item = Util.getShortName((String) result);
							}
							return item;
						}})
					.addString(android.R.id.content, new StringExtractor<String>() {
						@Override
						public String getStringValue(String item, int position) {
							// In both branches the result equals the key, the package name or the
							// full permission name.
							Object result = searchResultItems.get(item);
							if (result instanceof PackageInfo) {
								item = ((PackageInfo) result).packageName;
							} else if (result instanceof String) {
								item = (String) result;
							}
							return item;
						}})
					.addStaticImage(android.R.id.icon, new StaticImageLoader<String>() {
						@Override
						public void loadImage(String item, ImageView imageView, int position) {
							Object result = searchResultItems.get(item);
							
							if (result instanceof PackageInfo) {
								imageView.setImageDrawable(Util.getIconFromPackageName(SearchActivity.this, item));
							}
							if (result instanceof String) {
								// A permission icon is set only when Util returns a positive
								// resource id; otherwise the image view is left untouched.
								int id = Util.getPermissionImageId(SearchActivity.this, item);
								if (id > 0) {
									Drawable image = getResources().getDrawable(id);
									imageView.setImageDrawable(image);
								}
							}
						}}).build();
				
				// Card order follows the Hashtable key set, which is not alphabetical.
				List<String> searchResults = new ArrayList<String>(searchResultItems.keySet());
				SimpleAdapter<String> cardsAdapter = new SimpleAdapter<String>(SearchActivity.this, searchResults, binder, R.layout.list_item_card);
				ListView cardsList = (ListView) SearchActivity.this.findViewById(android.R.id.list);
				cardsList.setAdapter(cardsAdapter);
				cardsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The position is mapped back through a fresh toArray of the same
						// unmodified key set, so it depends on that set iterating in the same
						// order as searchResults did.
						String item = (String) searchResultItems.keySet().toArray()[position];
						Object result = searchResultItems.get(item);
						if (result instanceof PackageInfo) {
							Intent intent = new Intent(SearchActivity.this, PackageActivity.class);
							intent.putExtra(Util.PACKAGE_INFO, (PackageInfo) result);
							SearchActivity.this.startActivity(intent);
						} else {
							Intent intent = new Intent(SearchActivity.this, PermissionActivity.class);
							intent.putExtra(Util.PERMISSION, (String) result);
							SearchActivity.this.startActivity(intent);
						}
					}
				});
				return null;
			}};
		
		
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchFunction.call();
			}
		});
		
		// Only onTextChanged acts, so each edit reruns the full search.
		searchTextView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {};
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				searchFunction.call();
			};
			@Override
			public void afterTextChanged(Editable s) {};
		});

		// Suggestions may repeat, for example when an app name equals another entry's short name.
		List<String> suggestionList = new ArrayList<String>();

		List<String> perms = Util.allPermissions(this);
		for (String perm : perms) {
			suggestionList.add(Util.getShortName(perm));
		}
		
		List<PackageInfo> apps = Util.getInstalledPackages(this);
		for (PackageInfo app : apps) {
			suggestionList.add(Util.getShortName(app.packageName));
			suggestionList.add(Util.getAppName(this, app));
		}
			
		// The dropdown appears only after three characters have been typed.
		searchTextView.setThreshold(3);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, suggestionList);
        searchTextView.setAdapter(adapter);
        adapter.setNotifyOnChange(true);

	}

}
