/*
 * Hosts a CategoryFragment in the BaseActivity shell without overriding the action bar title.
 */
package com.elderix.droidguard;

import android.app.Fragment;

import com.elderix.droidguard.fragments.CategoryFragment;

public class CategoryActivity extends BaseActivity {

	@Override
	public Fragment getFragment() {
		return new CategoryFragment();
	}

}
