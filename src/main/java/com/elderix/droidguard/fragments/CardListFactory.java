/*
 * Builds lists of CardListItem cards that describe one installed package: its requested
 * permissions, basic application facts, and its declared activities, services and content
 * providers. Each static getter uses only the package name from the given PackageInfo and queries
 * the PackageManager again with the one flag it needs, so the caller's PackageInfo does not have
 * to carry that data. Cards are anonymous CardListItem objects whose getters return values
 * captured from the loop or from the arguments. On NameNotFoundException every getter passes the
 * message to L.e and returns an empty list, because the exception can only come before the first
 * card is added.
 */
package com.elderix.droidguard.fragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.text.format.DateFormat;
import android.view.View;

import com.elderix.droidguard.R;
import com.elderix.droidguard.event.PermissionEvent;
import com.elderix.droidguard.ui.L;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class CardListFactory {

    /**
     * TITLE and ITEM_LIST are Intent extra keys that DetailsFragment reads: TITLE for its action
     * bar title, and ITEM_LIST for the list of keys whose own string extras become its cards.
     */
    public static final String TITLE = "Title";
    public static final String ITEM_LIST = "Items";
    public String title = TITLE;
    public Map<String, String> list = new Hashtable<String, String>();

    /**
     * Makes one card per entry of Util.getPermissions, in that order. The title is the short name,
     * the content is the full permission string, and the image is looked up per permission.
     * Clicking a card posts a PermissionEvent for that permission on the default EventBus.
     */
    public static List<CardListItem> getPermissionsList(final Context context, PackageInfo pi) {
        List<CardListItem> results = new ArrayList<CardListItem>();

        PackageInfo app;
        try {
            // The package is queried again with GET_PERMISSIONS, so a PackageInfo fetched without
            // that flag still yields its permissions.
            app = context.getPackageManager().getPackageInfo(pi.packageName, PackageManager.GET_PERMISSIONS);
            List<String> permissions = Util.getPermissions(app);

            for (final String permission : permissions) {

                // Each anonymous item captures its own final loop variable, so every card keeps
                // its own permission after the loop moves on.
                results.add(new CardListItem() {
                    @Override
                    public String getTitle() {
                        return Util.getShortName(permission);
                    }

                    @Override
                    public String getContent() {
                        return permission;
                    }

                    @Override
                    public int getImageId() {
                        return Util.getPermissionImageId(context, permission);
                    }

                    @Override
                    public View.OnClickListener getListener() {
                        // A new listener object is created on each getListener call. Every one
                        // posts an event for the same captured permission.
                        return new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getDefault().post(new PermissionEvent(permission));
                            }
                        };
                    }
                });
            }

        } catch (PackageManager.NameNotFoundException e) {
            // Reached only when getPackageInfo fails, before any card exists, so the caller gets
            // an empty list rather than an exception.
            L.e(e.getMessage());
        }

        return results;
    }

    /**
     * Wraps four fixed values in a CardListItem. The listener may be null, as the information
     * cards pass it, and getListener then returns null.
     */
    public static CardListItem buildCardListItem(final String title, final String content, final int imageId, final View.OnClickListener listener) {
        return new CardListItem() {
            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public String getContent() {
                return content;
            }

            @Override
            public int getImageId() {
                return imageId;
            }

            @Override
            public View.OnClickListener getListener() {
                return listener;
            }
        };
    }

    /**
     * Returns eight cards, always in the same order: six ApplicationInfo fields shown as is, then
     * the first-install and last-update dates. Each card uses the same information_item drawable
     * and has no listener.
     */
    public static List<CardListItem> getInformationList(final Context context, PackageInfo pi) {
        List<CardListItem> results = new ArrayList<CardListItem>();

        PackageInfo app;
        try {
            app = context.getPackageManager().getPackageInfo(pi.packageName, PackageManager.GET_META_DATA);
            results.add(buildCardListItem("Source Directory", app.applicationInfo.sourceDir, R.drawable.information_item, null));
            results.add(buildCardListItem("Class Name", app.applicationInfo.className, R.drawable.information_item, null));
            results.add(buildCardListItem("Data Directory", app.applicationInfo.dataDir, R.drawable.information_item, null));
            results.add(buildCardListItem("Native Library Directory", app.applicationInfo.nativeLibraryDir, R.drawable.information_item, null));
            results.add(buildCardListItem("Public Source Directory", app.applicationInfo.publicSourceDir, R.drawable.information_item, null));
            results.add(buildCardListItem("Process Name", app.applicationInfo.processName, R.drawable.information_item, null));
            // firstInstallTime and lastUpdateTime are milliseconds since the epoch.
            // DateFormat.format renders them as yyyy-MM-dd in the device's time zone, so 0 shows
            // as 1970-01-01 in UTC.
            final Date firstInstall = new Date(app.firstInstallTime);
            results.add(buildCardListItem("First Install Date", DateFormat.format("yyyy-MM-dd", firstInstall).toString(), R.drawable.information_item, null));
            final Date lastUpdate = new Date(app.lastUpdateTime);
            results.add(buildCardListItem("Last Updated Date", DateFormat.format("yyyy-MM-dd", lastUpdate).toString(), R.drawable.information_item, null));
        } catch (PackageManager.NameNotFoundException e) {
            L.e(e.getMessage());
        }

        return results;
    }

    /**
     * Makes one listener-less card per declared activity. The title is the short class name and
     * the content is the fully qualified name.
     */
    public static List<CardListItem> getActivityList(final Context context, PackageInfo pi) {
        List<CardListItem> results = new ArrayList<CardListItem>();

        PackageInfo app;
        try {
            app = context.getPackageManager().getPackageInfo(pi.packageName, PackageManager.GET_ACTIVITIES);
            // PackageInfo.activities is null when the package declares no activities, so the loop
            // is skipped and the list stays empty.
            if (app.activities != null) {
                for (final ActivityInfo activityInfo : app.activities) {

                    results.add(new CardListItem() {
                        @Override
                        public String getTitle() {
                            return Util.getShortName(activityInfo.name);
                        }

                        @Override
                        public String getContent() {
                            return activityInfo.name;
                        }

                        @Override
                        public int getImageId() {
                            return R.drawable.activity_item;
                        }

                        @Override
                        public View.OnClickListener getListener() {
                            return null;
                        }
                    });
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            L.e(e.getMessage());
        }

        return results;
    }

    /**
     * Makes one card per declared service in the same way as the activity list. A null services
     * array gives an empty list.
     */
    public static List<CardListItem> getServiceList(final Context context, PackageInfo pi) {
        List<CardListItem> results = new ArrayList<CardListItem>();

        PackageInfo app;
        try {
            app = context.getPackageManager().getPackageInfo(pi.packageName, PackageManager.GET_SERVICES);
            if (app.services != null) {
                for (final ServiceInfo serviceInfo : app.services) {

                    results.add(new CardListItem() {
                        @Override
                        public String getTitle() {
                            return Util.getShortName(serviceInfo.name);
                        }

                        @Override
                        public String getContent() {
                            return serviceInfo.name;
                        }

                        @Override
                        public int getImageId() {
                            return R.drawable.service_item;
                        }

                        @Override
                        public View.OnClickListener getListener() {
                            return null;
                        }
                    });
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            L.e(e.getMessage());
        }

        return results;
    }

    /**
     * Makes one card per declared content provider in the same way. A null providers array gives
     * an empty list.
     */
    public static List<CardListItem> getProviderList(final Context context, PackageInfo pi) {
        List<CardListItem> results = new ArrayList<CardListItem>();

        PackageInfo app;
        try {
            app = context.getPackageManager().getPackageInfo(pi.packageName, PackageManager.GET_PROVIDERS);
            if (app.providers != null) {
                for (final ProviderInfo providerInfo : app.providers) {

                    results.add(new CardListItem() {
                        @Override
                        public String getTitle() {
                            return Util.getShortName(providerInfo.name);
                        }

                        @Override
                        public String getContent() {
                            return providerInfo.name;
                        }

                        @Override
                        public int getImageId() {
                            return R.drawable.provider_item;
                        }

                        @Override
                        public View.OnClickListener getListener() {
                            return null;
                        }
                    });
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            L.e(e.getMessage());
        }

        return results;
    }

}
