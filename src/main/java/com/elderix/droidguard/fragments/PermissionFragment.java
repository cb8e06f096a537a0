/*
 * Shows one permission named in the host intent: its short name, full name, icon, description,
 * group and protection level. Below that, it lists the packages that
 * Util.getInstalledPackagesForPermission returns for the permission. Each package is a group in an
 * expandable list, and its children are the permission strings from Util.getPermissions. One
 * ChildExtractor serves both the adapter and the child-click handler. Tapping a child tints its
 * icon and posts a PermissionEvent with that permission string on the default EventBus.
 */
package com.elderix.droidguard.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderix.droidguard.R;
import com.elderix.droidguard.event.PermissionEvent;
import com.elderix.droidguard.ui.ColorUtil;
import com.elderix.droidguard.ui.adapter.Binder;
import com.elderix.droidguard.ui.adapter.SimpleExpandableAdapter;
import com.elderix.droidguard.ui.adapter.interfaces.ChildExtractor;
import com.elderix.droidguard.ui.adapter.interfaces.ItemClickListener;
import com.elderix.droidguard.ui.adapter.interfaces.StaticImageLoader;
import com.elderix.droidguard.ui.adapter.interfaces.StringExtractor;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PermissionFragment extends Fragment {

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
    	View rootView = inflater.inflate(R.layout.fragment_permission, container, false);
    	Intent i = getActivity().getIntent();
        if(i != null)
        {
            // The Util.PERMISSION extra is the full permission name. Its short form is used for the
            // title and the name view.
            String permission = i.getExtras().getString(Util.PERMISSION);
            String shortName = Util.getShortName(permission);
            // The host activity must have an action bar, because getActionBar's result is used
            // without a check.
            getActivity().getActionBar().setTitle(shortName);
            ImageView imageView = (ImageView) rootView.findViewById(R.id.permissionImage);            
            int id = Util.getPermissionImageId(getActivity(),permission);
        	// An id of zero or below means no image, and the layout's own image stays in place.
        	if(id > 0) {
        		Drawable image = getActivity().getResources().getDrawable(id);
        		imageView.setImageDrawable(image);
        	}
            TextView nameText = (TextView) rootView.findViewById(R.id.permissionName);
            nameText.setText(shortName);
            TextView fullName = (TextView) rootView.findViewById(R.id.permissionFullName);
            fullName.setText(permission);
            TextView description = (TextView) rootView.findViewById(R.id.permissionDescriptionText);
            description.setText(Util.getDescription(getActivity(), permission));
            
            PackageManager pm = getActivity().getPackageManager();
            
            // getPermissionInfo throws NameNotFoundException for an unknown name. Any exception
            // here is caught, which leaves the group and protection views as inflated while the
            // rest of the screen still builds.
            try {
            	PermissionInfo pi = pm.getPermissionInfo(permission, 0);
            	if(pi != null) {
            		TextView groupText = (TextView) rootView.findViewById(R.id.permissionGroupText);
            		groupText.setText(Util.getShortName(pi.group));
            		TextView protectionText = (TextView) rootView.findViewById(R.id.permissionProtectionText);
            		protectionText.setText(Util.protectionToString(pi.protectionLevel));
            	}
            } catch(Exception ex) {
            }
            
            ExpandableListView lv = (ExpandableListView) rootView.findViewById(R.id.categoryListView);
            final List<PackageInfo> packages = Util.getInstalledPackagesForPermission(getActivity(), permission);
    		
    		// Both methods call Util.getPermissions again on every lookup. Child positions are
    		// therefore only stable if it returns the same order each time.
    		final ChildExtractor<PackageInfo, String> extractor = new ChildExtractor<PackageInfo, String>()
    		{
				@Override
				public String extractChild(PackageInfo group, int childPosition) {
					return Util.getPermissions(group).get(childPosition);
				}

				@Override
				public int getChildrenCount(PackageInfo group) {
					return Util.getPermissions(group).size();
				}	
    		};
    		
    		
    		Binder<PackageInfo> groupDictionary = new Binder.Builder<PackageInfo>()    	
    			.addString(android.R.id.title, new StringExtractor<PackageInfo>() {
					@Override
					public String getStringValue(PackageInfo item, int position) {
						return Util.getAppName(getActivity(), item); 
					}
				})
    			.addBaseField(android.R.id.button1, new ItemClickListener<PackageInfo>() {
                    @Override
                    public void onClick(PackageInfo item, int position, View view) {
                        Util.showInstalledAppDetails(getActivity(), item.packageName);
                    }
                })
    			.addStaticImage(android.R.id.icon, new StaticImageLoader<PackageInfo>() {
					@Override
					public void loadImage(PackageInfo item, ImageView imageView, int position) {
						Drawable icon = Util.getIconFromPackageName(getActivity(), item.packageName);
						imageView.setImageDrawable(icon);
					}
				})
    			.build();
    		    		
        	// Children are bare permission strings, shown by short name with their description.
        	// The icon is set only when the image id is above zero.
        	Binder<String> childDictionary = new Binder.Builder<String>()
        		.addString(android.R.id.title, new StringExtractor<String>() {
					@Override
					public String getStringValue(String item, int position) {
						return Util.getShortName(item);
					}
				})
				.addString(android.R.id.content, new StringExtractor<String>() {
					@Override
					public String getStringValue(String item, int position) {
						return Util.getDescription(getActivity(), item);
					}
				})
				.addStaticImage(android.R.id.icon, new StaticImageLoader<String>() {
					@Override
					public void loadImage(String item, ImageView imageView, int position) {
						int id = Util.getPermissionImageId(getActivity(), item);
						if(id > 0) {
							Drawable image = getActivity().getResources().getDrawable(id);
		                    imageView.setImageDrawable(image);
		                }
					}
				})
				.build();
    		
        	// Group rows use list_item_card and child rows use list_item_card_child, while
        	// extractor supplies child counts and values.
        	SimpleExpandableAdapter<PackageInfo, String> adapter = 
        			new SimpleExpandableAdapter<PackageInfo, String>
        		(getActivity(),
        			packages, 
        			groupDictionary, 
        			childDictionary, 
        			R.layout.list_item_card, 
        			R.layout.list_item_card_child, 
        			extractor);
        	
            lv.setAdapter(adapter);
            lv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				
				@Override
				public boolean onChildClick(ExpandableListView parent, View v,
						int groupPosition, int childPosition, long id) {
					ImageView iv = (ImageView) v.findViewById(android.R.id.icon);	
					ColorUtil.applyTempColorFilter(iv, getResources().getColor(R.color.icon_selected_color));
					// groupPosition indexes the same packages list the adapter was built with, and
					// the extractor recomputes the child string from it.
					String item = extractor.extractChild(packages.get(groupPosition),childPosition);
					EventBus.getDefault().post(new PermissionEvent(item));
					// Returning false tells ExpandableListView the click was not handled.
					return false;
				}
			});
            
        }
        
        return rootView;
    }
	
	
}
