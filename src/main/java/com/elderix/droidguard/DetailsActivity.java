/*
 * Hosts a DetailsFragment under the details title and turns the action bar's home icon into an up
 * arrow that acts like the back key.
 */
package com.elderix.droidguard;

import android.app.Fragment;
import android.os.Bundle;
import android.view.MenuItem;

import com.elderix.droidguard.fragments.DetailsFragment;

public class DetailsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public Fragment getFragment() {
		return new DetailsFragment();
	}

	@Override
	public int getActionBarTitleResourceId() {
		return R.string.details;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	// Only the home item is handled here; every other item goes to the superclass so its menu
    	// handling still runs.
    	switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
