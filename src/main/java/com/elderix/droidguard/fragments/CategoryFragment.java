/*
 * Shows one permission category as an expandable list. Its groups are the category's permissions,
 * and each group's children are the packages Util.getInstalledPackagesForPermission returns for
 * that permission. The category comes from the host activity's Intent extra under Util.CATEGORY.
 * Two Binders map group and child objects onto views by id, a ChildExtractor supplies the
 * children, and SimpleExpandableAdapter joins them with two card layouts. Clicks leave through the
 * default EventBus: a group's button posts a PermissionEvent, and tapping a child tints its icon
 * and posts a PackageInfoEvent.
 */
package com.elderix.droidguard.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.elderix.droidguard.R;
import com.elderix.droidguard.event.PackageInfoEvent;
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

public class CategoryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category, container, false);
        Intent i = getActivity().getIntent();
        // Used when the launching Intent has no extras or no Util.CATEGORY string.
        String category = "privacy";
        if (i != null && i.getExtras() != null) {
            String s = i.getExtras().getString(Util.CATEGORY);
            if (s != null) {
                category = s;
            }
        }
        // The category string is used verbatim, so the fallback gives the title "Permissions for
        // privacy".
        getActivity().getActionBar().setTitle("Permissions for " + category);

        ExpandableListView lv = (ExpandableListView) rootView.findViewById(R.id.categoryListView);
        final List<String> permissions = Util.getCategoryPermissions(getActivity(), category);
        // Each call repeats the Util lookup instead of caching it. getChildrenCount and
        // extractChild therefore agree only if that lookup returns the same packages in the same
        // order every time.
        final ChildExtractor<String, PackageInfo> extractor = new ChildExtractor<String, PackageInfo>() {
            @Override
            public PackageInfo extractChild(String group, int childPosition) {
                List<PackageInfo> packages = Util.getInstalledPackagesForPermission(getActivity(), group);
                return packages.get(childPosition);
            }

            @Override
            public int getChildrenCount(String group) {
                return Util.getInstalledPackagesForPermission(getActivity(), group).size();
            }
        };

        // Group rows show the permission's short name and its description. Their button1 posts a
        // PermissionEvent for the permission, and their icon is the permission's image.
        Binder<String> groupDictionary = new Binder.Builder<String>()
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
                        // Only a positive id is treated as a drawable resource. Otherwise the
                        // ImageView keeps whatever it already shows.
                        if (id > 0) {
                            Drawable image = getActivity().getResources().getDrawable(id);
                            imageView.setImageDrawable(image);
                        }
                    }
                })
                .build();

        // Child rows show only the app name and the icon for the package, using the no-content
        // child layout.
        Binder<PackageInfo> childDictionary = new Binder.Builder<PackageInfo>()
                .addString(android.R.id.title, new StringExtractor<PackageInfo>() {
                    @Override
                    public String getStringValue(PackageInfo item, int position) {
                        return Util.getAppName(getActivity(), item);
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

        SimpleExpandableAdapter<String, PackageInfo> adapter = new SimpleExpandableAdapter<String, PackageInfo>(getActivity(),
                permissions,
                groupDictionary,
                childDictionary,
                R.layout.list_item_card,
                R.layout.list_item_card_nocontent_child,
                extractor);

        lv.setAdapter(adapter);
        lv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                ImageView iv = (ImageView) v.findViewById(android.R.id.icon);
                ColorUtil.applyTempColorFilter(iv, getResources().getColor(R.color.icon_selected_color));
                // The clicked package is fetched again through the extractor from the group's
                // permission string, so it matches what the row was bound with, provided the
                // lookup is stable.
                PackageInfo item = extractor.extractChild(permissions.get(groupPosition), childPosition);
                EventBus.getDefault().post(new PackageInfoEvent(item));

                // Returning false leaves the click unconsumed, so ExpandableListView's own
                // child-click handling still runs.
                return false;
            }
        });
        return rootView;
    }

}
