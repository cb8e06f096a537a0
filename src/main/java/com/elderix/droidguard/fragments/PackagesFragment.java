/*
 * Lists the packages returned by Util.getInstalledPackages as cards, each with the app name, the
 * application class name, the icon and a details button. Tapping a row posts a PackageInfoEvent on
 * the default EventBus with the PackageInfo at that row. What happens next is left to whichever
 * subscriber handles the event.
 */
package com.elderix.droidguard.fragments;

import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.elderix.droidguard.R;
import com.elderix.droidguard.event.PackageInfoEvent;
import com.elderix.droidguard.ui.adapter.Binder;
import com.elderix.droidguard.ui.adapter.SimpleAdapter;
import com.elderix.droidguard.ui.adapter.interfaces.ItemClickListener;
import com.elderix.droidguard.ui.adapter.interfaces.StaticImageLoader;
import com.elderix.droidguard.ui.adapter.interfaces.StringExtractor;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

// It provides the list of installed APKs
public class PackagesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    	View rootView = inflater.inflate(R.layout.fragment_packages, container, false);
        // The row-click handler indexes this same list by position, so row order must match the
        // list's order.
        final ArrayList<PackageInfo> packages = Util.getInstalledPackages(getActivity());

        Binder<PackageInfo> binder = new Binder.Builder<PackageInfo>()
                .addString(android.R.id.title, new StringExtractor<PackageInfo>() {
                    @Override
                    public String getStringValue(PackageInfo item, int position) {
                        return Util.getAppName(getActivity(), item);
                    }
                })
                .addString(android.R.id.content, new StringExtractor<PackageInfo>() {
                    @Override
                    public String getStringValue(PackageInfo item, int position) {
                        return item.applicationInfo.className;
                    }
                })
                .addBaseField(android.R.id.button1, new ItemClickListener<PackageInfo>() {
                    @Override
                    public void onClick(PackageInfo item, int position, View view) {
                        // The button calls Util.showInstalledAppDetails with the package name and
                        // is separate from the row click below.
                        Util.showInstalledAppDetails(getActivity(), item.packageName);

                    }
                })
                .addStaticImage(android.R.id.icon, new StaticImageLoader<PackageInfo>() {
                    @Override
                    public void loadImage(PackageInfo item, ImageView imageView, int position) {
                        imageView.setImageDrawable(Util.getIconFromPackageName(getActivity(), item.packageName));
                    }
                }).build();
        final SimpleAdapter<PackageInfo> cardsAdapter = new SimpleAdapter<PackageInfo>(getActivity(), packages, binder, R.layout.list_item_package);
        ListView cardsList = (ListView) rootView.findViewById(R.id.packages);
        cardsList.setAdapter(cardsAdapter);
        
        cardsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position counts ListView rows, including any header views. With no headers, as
				// set up here, it indexes packages directly.
				EventBus.getDefault().post(new PackageInfoEvent(packages.get(position)));
			}
		});

        return rootView;
    }

    List<Fragment> getFragments(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	List<Fragment> frags = new ArrayList<Fragment>();
    	Util.getInstalledPackages(getActivity());
    	inflater.inflate(R.layout.listview, container, false);
    	return frags;
    }
    
}
