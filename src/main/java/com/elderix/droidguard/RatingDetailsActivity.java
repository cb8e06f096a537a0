/*
 * Hosts a RatingDetailsFragment inside the BaseActivity shell and titles the action bar with the
 * rating_details string resource.
 */
package com.elderix.droidguard;

import android.app.Fragment;

import com.elderix.droidguard.fragments.RatingDetailsFragment;

public class RatingDetailsActivity extends BaseActivity {

	@Override
	public Fragment getFragment() {
		return new RatingDetailsFragment();
	}

	@Override
	public int getActionBarTitleResourceId() {
		return R.string.rating_details;
	}

}
