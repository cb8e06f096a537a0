package com.elderix.droidguard;

import android.app.Fragment;

import com.elderix.droidguard.fragments.MainFragment;

/**
 * The launcher: hosts the MainFragment with one button per section.
 */
public class MainActivity extends BaseActivity {

	@Override
	public Fragment getFragment() {
		return new MainFragment();
	}

}
