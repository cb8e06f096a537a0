/*
 * Hosts a CategoriesFragment inside the BaseActivity shell and titles the action bar with the
 * categories title string.
 */
package com.elderix.droidguard;

import android.app.Fragment;

import com.elderix.droidguard.fragments.CategoriesFragment;

public class CategoriesActivity extends BaseActivity {

	@Override
	public Fragment getFragment() {
		return new CategoriesFragment();
	}
	
	@Override
	public int getActionBarTitleResourceId() {
		return R.string.categories_title;
	}
	
}
