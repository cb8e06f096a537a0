/*
 * Lists installed packages as expandable groups, each showing a rating bar and a percentage. The
 * children of a group are the permission-to-value entries that Util.calculateRating produced for
 * that package. An Rx Observable computes ratings on a new thread, one package per emission. On
 * the UI thread each emission is merged into the shared comparison map and the adapter is told to
 * redraw, so all groups appear at once and fill in as results arrive. The extractor and the group
 * binders read that map only at bind time. onDestroyView ends the subscription kept in a field.
 */
package com.elderix.droidguard.fragments;

import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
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
import com.elderix.droidguard.ui.L;
import com.elderix.droidguard.ui.adapter.Binder;
import com.elderix.droidguard.ui.adapter.SimpleExpandableAdapter;
import com.elderix.droidguard.ui.adapter.interfaces.ChildExtractor;
import com.elderix.droidguard.ui.adapter.interfaces.IntegerExtractor;
import com.elderix.droidguard.ui.adapter.interfaces.ItemClickListener;
import com.elderix.droidguard.ui.adapter.interfaces.StaticImageLoader;
import com.elderix.droidguard.ui.adapter.interfaces.StringExtractor;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompareFragment extends Fragment {

    ProgressDialog progressDialog;
    /**
     * Assigned in onCreateView and ended in onDestroyView, which therefore must come after a
     * successful onCreateView.
     */
    Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_compare, container, false);

        final ArrayList<PackageInfo> packages = Util.getInstalledPackages(getActivity());
        // Shared between the observer, which writes it, and the adapter callbacks, which read it.
        // Both run on the main thread because of observeOn. Lookups succeed because the
        // PackageInfo objects in packages serve both as the groups and as the map keys.
        final HashMap<PackageInfo, Hashtable<String, Integer>> comparison = new HashMap<PackageInfo, Hashtable<String, Integer>>();

        Observable<HashMap<PackageInfo, Hashtable<String, Integer>>> obs = Observable.create(new Observable.OnSubscribeFunc<HashMap<PackageInfo, Hashtable<String, Integer>>>() {
            @Override
            public Subscription onSubscribe(Observer<? super HashMap<PackageInfo, Hashtable<String, Integer>>> observer) {
                // Emits one single-entry map per package, in the list's order, and then signals
                // completion once every package has been rated.
                for (PackageInfo packageInfo : packages) {
                    Hashtable<String, Integer> results = Util.calculateRating(getActivity(), Util.getPermissions(packageInfo));
                    HashMap<PackageInfo, Hashtable<String, Integer>> result = new HashMap<PackageInfo, Hashtable<String, Integer>>();
                    result.put(packageInfo, results);
                    observer.onNext(result);
                }
                observer.onCompleted();
                return null;
            }
        });

        // Ratings are worked out on a new thread and handed to the adapter on the UI thread.
        obs = obs.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());

        final ChildExtractor<PackageInfo, Map.Entry<String, Integer>> extractor = new ChildExtractor<PackageInfo, Map.Entry<String, Integer>>() {
            @Override
            public Map.Entry<String, Integer> extractChild(PackageInfo group, int childPosition) {
                Hashtable<String, Integer> comparisonSet = comparison.get(group);
                // Children are indexed by position in the Hashtable's entry-set array. The order
                // is whatever the table iterates in, which stays the same while that package's
                // table is unchanged.
                return (Map.Entry) comparisonSet.entrySet().toArray()[childPosition];
            }

            @Override
            public int getChildrenCount(PackageInfo group) {
                Hashtable<String, Integer> comparisonSet = comparison.get(group);
                // A null table means the package's rating has not arrived yet. The group then
                // reports zero children and has nothing to expand.
                return comparisonSet == null ? 0 : comparisonSet.size();
            }
        };

        Binder<PackageInfo> groupDictionary = new Binder.Builder<PackageInfo>()
                .addString(android.R.id.title, new StringExtractor<PackageInfo>() {
                    @Override
                    public String getStringValue(PackageInfo item, int position) {
                        return Util.getAppName(getActivity(), item);
                    }
                })
                .addBaseField(R.id.appRating, new ItemClickListener<PackageInfo>() {
                    @Override
                    public void onClick(PackageInfo item, int position, View view) {
                        Util.showInstalledAppDetails(getActivity(), item.packageName);
                    }
                })
                .addProgressBar(R.id.appRating, new IntegerExtractor<PackageInfo>() {
                    @Override
                    public int getIntValue(PackageInfo item, int position) {
                        // Before the package's emission arrives this table is null, and it is
                        // passed to Util.getRating unchanged.
                        Hashtable<String, Integer> explanation = comparison.get(item);
                        return Util.getRating(explanation);
                    }
                }, new IntegerExtractor<PackageInfo>() {
                    @Override
                    public int getIntValue(PackageInfo item, int position) {
                        return 100;
                    }
                })
                .addString(R.id.ratingText, new StringExtractor<PackageInfo>() {
                    @Override
                    public String getStringValue(PackageInfo item, int position) {
                        Hashtable<String, Integer> explanation = comparison.get(item);
                        int rating = Util.getRating(explanation);
                        // Shows the same value as the bar, so a rating of 73 reads "73 %".
                        return rating + " %";
                    }
                })
                .addStaticImage(android.R.id.icon, new StaticImageLoader<PackageInfo>() {
                    @Override
                    public void loadImage(PackageInfo item, ImageView imageView, int position) {
                        imageView.setImageDrawable(Util.getIconFromPackageName(getActivity(), item.packageName));
                    }
                })
                .addBaseField(android.R.id.button1, new ItemClickListener<PackageInfo>() {
                    @Override
                    public void onClick(PackageInfo item, int position, View view) {
                        Util.showInstalledAppDetails(getActivity(), item.packageName);
                    }
                })
                .build();

        Binder<Map.Entry<String, Integer>> childDictionary = new Binder.Builder<Map.Entry<String, Integer>>()
                .addString(android.R.id.title, new StringExtractor<Map.Entry<String, Integer>>() {
                    @Override
                    public String getStringValue(Map.Entry<String, Integer> item, int position) {
                        return Util.getShortName(item.getKey());
                    }
                })
                .addString(android.R.id.content, new StringExtractor<Map.Entry<String, Integer>>() {
                    @Override
                    public String getStringValue(Map.Entry<String, Integer> item, int position) {
                        // An entry valued 15 reads "Percentage penalty: 15 %".
                        return "Percentage penalty: " + item.getValue() + " %";
                    }
                })
                .addBaseField(android.R.id.button1, new ItemClickListener<Map.Entry<String, Integer>>() {
                    @Override
                    public void onClick(Map.Entry<String, Integer> item, int position, View view) {
                        EventBus.getDefault().post(new PermissionEvent(item.getKey()));
                    }
                })
                .addStaticImage(android.R.id.icon, new StaticImageLoader<Map.Entry<String, Integer>>() {
                    @Override
                    public void loadImage(Map.Entry<String, Integer> item, ImageView imageView, int position) {
                        int id = Util.getPermissionImageId(getActivity(), item.getKey());
                        if (id > 0) {
                            Drawable image = getActivity().getResources().getDrawable(id);
                            imageView.setImageDrawable(image);
                        }
                    }
                })
                .build();

        // The full package list is used as the groups at once. The layouts are
        // list_item_card_compare for groups and list_item_card_permission_penalty for children.
        final SimpleExpandableAdapter<PackageInfo, Map.Entry<String, Integer>> adapter = new SimpleExpandableAdapter<PackageInfo, Map.Entry<String, Integer>>(getActivity(),
                packages,
                groupDictionary,
                childDictionary,
                R.layout.list_item_card_compare,
                R.layout.list_item_card_permission_penalty,
                extractor);
        ExpandableListView cardsList = (ExpandableListView) rootView.findViewById(R.id.listView);
        cardsList.setAdapter(adapter);

        // Subscribing starts the rating work. Before this point the Observable has done nothing.
        subscription = obs.subscribe(new Observer<HashMap<PackageInfo, Hashtable<String, Integer>>>() {
            @Override
            public void onNext(HashMap<PackageInfo, Hashtable<String, Integer>> values) {
                // Each emission holds one package, so putAll adds exactly one entry, and
                // notifyDataSetChanged rebinds rows so that package's bar and children appear.
                comparison.putAll(values);
                adapter.notifyDataSetChanged();
                L.i("Values: " + values.size());
            }

            // Completion and errors leave the UI unchanged. A package whose rating never arrives
            // keeps zero children.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        cardsList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                ImageView iv = (ImageView) view.findViewById(android.R.id.icon);
                ColorUtil.applyTempColorFilter(iv, getResources().getColor(R.color.icon_selected_color));
                // The group is taken straight from packages by position, matching the adapter's
                // group order. Returning false lets the group still expand or collapse.
                EventBus.getDefault().post(new PackageInfoEvent(packages.get(groupPosition)));
                return false;
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Ends the subscription made in onCreateView before the view is torn down, so results are
        // no longer delivered to this fragment's adapter.
        subscription.unsubscribe();
        super.onDestroyView();
    }

    protected Dialog onCreateDialog(int id) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Downloading file. Please wait...");
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();

        return progressDialog;
    }

}
