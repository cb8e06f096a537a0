/*
 * Shows one installed app's detail screen: the header with icon, label and package name, then a
 * card list that an icon bar switches between permissions, activities, services, information and
 * providers. onCreateView reads a PackageInfo from the host activity's intent, fills the header
 * and wraps one mutable itemList in a SimpleAdapter. Every bar button passes a section label and a
 * card source to the shared loadCards function. loadCards resets the bar through clearChildren,
 * highlights the tapped button, refills itemList in place and notifies the adapter. The screen
 * opens on the permissions cards, with the permissions button highlighted to match.
 */
package com.elderix.droidguard.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elderix.droidguard.R;
import com.elderix.droidguard.ui.ColorUtil;
import com.elderix.droidguard.ui.adapter.Binder;
import com.elderix.droidguard.ui.adapter.SimpleAdapter;
import com.elderix.droidguard.ui.adapter.interfaces.ItemClickListener;
import com.elderix.droidguard.ui.adapter.interfaces.StaticImageLoader;
import com.elderix.droidguard.ui.adapter.interfaces.StringExtractor;
import com.squareup.phrase.Phrase;

import java.util.List;

import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;

public class PackageFragment extends Fragment {

	/**
	 * Changes only the button's text color to titleFontColor; the background and any drawable
	 * filter are left as they are.
	 */
	public static void clearColorFilter(Button button, int titleFontColor) {
		button.setTextColor(titleFontColor);
	}

	/**
	 * Visits only the direct children of the layout, not nested ones. ImageViews get a filter
	 * built from titleFontColor, and TextViews take it as their text color. Button extends
	 * TextView, so buttons take the text color as well.
	 */
	public static void applyColorFilter(RelativeLayout relativeLayout, int titleFontColor) {
		for(int i = 0; i < relativeLayout.getChildCount(); i++) {
			ColorFilter filter = ColorUtil.getFilter(titleFontColor);
			View nextChild = relativeLayout.getChildAt(i);
			if(nextChild instanceof ImageView) {
				ImageView iv = (ImageView) nextChild;
				iv.setColorFilter(filter);
			}
			if(nextChild instanceof TextView) {
				TextView textView = (TextView) nextChild;
				textView.setTextColor(titleFontColor);
			}
		}
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
    	// attachToRoot is false because the fragment manager attaches the returned view itself.
    	View rootView = inflater.inflate(R.layout.fragment_package, container, false);
    	Intent i = getActivity().getIntent();
        // With no intent, the bare inflated layout is returned with no data and no listeners set.
        if(i != null)
        {
            // The Util.PACKAGE_INFO extra carries the PackageInfo of the app to show. Every card
            // source and the info button read this one object.
            final PackageInfo app = (PackageInfo) i.getExtras().get(Util.PACKAGE_INFO);

            ImageView imageView = (ImageView) rootView.findViewById(R.id.appImage);
            Drawable icon = Util.getIconFromPackageName(getActivity(), app.packageName);
            imageView.setImageDrawable(icon);
            TextView labelText = (TextView) rootView.findViewById(R.id.appLabel);
            final String label = Util.getAppName(getActivity(), app);
            labelText.setText(label);
            // Only the action bar title is guarded against null; the header label is set either
            // way.
            ActionBar bar = getActivity().getActionBar();
            if(bar != null) {
                bar.setTitle(label);
            }

            TextView packageNameText = (TextView) rootView.findViewById(R.id.permissionDescriptionText);
            packageNameText.setText(app.packageName);
            final TextView listTitle = (TextView) rootView.findViewById(R.id.permission_list_title);
            // The first title names Permissions to match the list that itemList holds at start.
            // loadCards rewrites it from the same template on every switch.
            listTitle.setText(Phrase.from(getResources(), R.string.package_icon_bar_selection).put("icon_bar_select", "Permissions").put("app",label).format());

            ImageButton infoButton = (ImageButton) rootView.findViewById(android.R.id.button1);
            infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        Util.showInstalledAppDetails(getActivity(),app.packageName);
                }
            });


            // loadCards later clears and refills this same list and then notifies the adapter, so
            // the adapter and the empty-text check both work on this one list.
            final List<CardListItem> itemList = CardListFactory.getPermissionsList(getActivity(), app);
            final TextView emptyText = (TextView) rootView.findViewById(android.R.id.empty);
            ListView cardsList = (ListView) rootView.findViewById(R.id.categoryListView);

            // Each card's title and content fill the two text views. button1 forwards to the
            // card's own listener, and the icon view gets the card's image.
            Binder<CardListItem> binder = new Binder.Builder<CardListItem>()
                    .addString(android.R.id.title, new StringExtractor<CardListItem>() {
                        @Override
                        public String getStringValue(final CardListItem item, final int position) {
                            return item.getTitle();
                        }
                    })
                    .addString(android.R.id.content, new StringExtractor<CardListItem>() {
                        @Override
                        public String getStringValue(CardListItem item, final int position) {
                            return item.getContent();
                        }
                    })
                    .addBaseField(android.R.id.button1, new ItemClickListener<CardListItem>() {
                        @Override
                        public void onClick(CardListItem item, final int position, final View view) {
                            // A card with no listener makes its button do nothing instead of
                            // throwing.
                            if (item.getListener() != null) {
                                item.getListener().onClick(view);
                            }
                        }
                    })
                    .addStaticImage(android.R.id.icon, new StaticImageLoader<CardListItem>() {
                        @Override
                        public void loadImage(CardListItem item, final ImageView imageView, final int position) {
                            // The launcher icon is the fallback, and only an id above zero
                            // replaces it. A card with imageId 0 therefore shows the launcher
                            // icon.
                            Drawable pIcon = getActivity().getResources().getDrawable(R.drawable.ic_launcher);
                            int id = item.getImageId();
                            if (id > 0) {
                                pIcon = getActivity().getResources().getDrawable(id);
                            }
                            imageView.setImageDrawable(pIcon);
                        }
                    })
                    .build();
            final SimpleAdapter<CardListItem> cardsAdapter = new SimpleAdapter<CardListItem>(getActivity(), itemList, binder, R.layout.list_item_card);
            cardsList.setAdapter(cardsAdapter);
            cardsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
										long id) {
					// A row tap only tints that row's icon for a moment through
					// applyTempColorFilter. It does not change the list or open anything.
					ImageView iv = (ImageView) view.findViewById(android.R.id.icon);
					int color = getResources().getColor(R.color.icon_selected_color);
					ColorUtil.applyTempColorFilter(iv, color);
                }
			});
            // clearChildren casts every child of this bar to Button, so the bar must hold only
            // Buttons.
            final LinearLayout iconBar = (LinearLayout) rootView.findViewById(R.id.iconBar);

            //Helper function to mark an icon bar button as selected
            final Func1<Button, Void> setSelected = new Func1<Button, Void>() {

                @Override
                public Void call(Button button) {
                    // setBackgroundColor runs after the filtered drawable is set, so the button
                    // ends with a white background and title_font_color text.
                    button.setSelected(true);
                    Drawable d = button.getBackground();
                    d.setColorFilter(ColorUtil.getFilter(Color.WHITE));
                    button.setBackgroundDrawable(d);
                    button.setBackgroundColor(getResources().getColor(R.color.white));
                    button.setTextColor(getResources().getColor(R.color.title_font_color));
                    return null;
                }

            };
            // Takes the section name used in the title and the empty message, the tapped button,
            // and a source that builds cards from the activity and the PackageInfo.
            final Func3<String, View, Func2<Activity, PackageInfo, List<CardListItem>>, Void> loadCards = new Func3<String, View, Func2<Activity, PackageInfo, List<CardListItem>>, Void>() {
                @Override
                public Void call(String s, View v, Func2<Activity, PackageInfo, List<CardListItem>> cardsSource) {
                    // The bar is reset before v is highlighted, so only the tapped button keeps
                    // the selected look.
                    clearChildren(iconBar);
                    setSelected.call((Button) v);
                    listTitle.setText(Phrase.from(getResources(), R.string.package_icon_bar_selection).put("icon_bar_select", s).put("app", label).format());
                    // The source runs on every tap, so the cards are rebuilt each time rather than
                    // cached. notifyDataSetChanged must follow the refill for the ListView to
                    // redraw.
                    itemList.clear();
                    itemList.addAll(cardsSource.call(getActivity(), app));
                    cardsAdapter.notifyDataSetChanged();
                    // An empty result shows, for example, "No Services found for" plus the app
                    // label. A non-empty result hides the message with INVISIBLE, which keeps its
                    // layout space.
                    if (itemList.size() > 0) {
                        emptyText.setVisibility(View.INVISIBLE);
                    } else {
                        emptyText.setText("No " + s + " found for " + label);
                        emptyText.setVisibility(View.VISIBLE);
                    }
                    return null;
                }
            };

            // The starting state mirrors a Permissions tap: all bar buttons are reset and the
            // permissions button is highlighted. itemList already holds the permissions cards from
            // above, so no reload runs here.
            clearChildren(iconBar);
            Button permissionsButton = (Button) rootView.findViewById(R.id.permissionsButton);
            setSelected.call(permissionsButton);
            permissionsButton.setSelected(true);
            permissionsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each bar button differs only in its section label and the CardListFactory
                    // method it passes as the card source.
                    loadCards.call("Permissions", v, new Func2<Activity, PackageInfo, List<CardListItem>>() {
                        @Override
                        public List<CardListItem> call(Activity activity, PackageInfo packageInfo) {
                            return CardListFactory.getPermissionsList(activity,packageInfo);
                        }
                    });

                }
            });


            Button activitiesButton = (Button) rootView.findViewById(R.id.activitiesButton);
            activitiesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The source is created on each tap and receives getActivity() and app from
                    // loadCards, not from this listener.
                    loadCards.call("Activities",v,new Func2<Activity, PackageInfo, List<CardListItem>>() {
                        @Override
                        public List<CardListItem> call(Activity activity, PackageInfo p) {
                            return CardListFactory.getActivityList(activity, p);
                        }
                    });
                }
            });

            Button servicesButton = (Button) rootView.findViewById(R.id.servicesButton);
            servicesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCards.call("Services", v, new Func2<Activity, PackageInfo, List<CardListItem>>() {
                        @Override
                        public List<CardListItem> call(Activity activity, PackageInfo p) {
                            return CardListFactory.getServiceList(activity,p);
                        }
                    });
                }
            });

            Button detailsButton = (Button) rootView.findViewById(R.id.detailsButton);
            detailsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This section is titled "Information" in the list header and the empty
                    // message.
                    loadCards.call("Information", v, new Func2<Activity, PackageInfo, List<CardListItem>>() {
                        @Override
                        public List<CardListItem> call(Activity activity, PackageInfo p) {
                            return CardListFactory.getInformationList(activity,p);
                        }
                    });
                }
            });

            Button providersButton = (Button) rootView.findViewById(R.id.providersButton);
            providersButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadCards.call("Providers",view,new Func2<Activity, PackageInfo, List<CardListItem>>() {
                        @Override
                        public List<CardListItem> call(Activity activity, PackageInfo p) {
                            return CardListFactory.getProviderList(activity,p);
                        }
                    });
                }
            });
        }
        // Returned whether or not the intent was present.
        return rootView;
    }

    /**
     * Puts every bar child back in the unselected look: not pressed, not selected, card_gray
     * background and actionbar_color text. Each child is cast to Button, so any other view type in
     * the bar throws ClassCastException.
     */
    public void clearChildren(LinearLayout iconBar) {
        for(int i=0; i < iconBar.getChildCount();++i) {
            Button button = (Button) iconBar.getChildAt(i);
            button.setPressed(false);
            button.setSelected(false);
            button.setBackgroundColor(getResources().getColor(R.color.card_gray));
            button.setTextColor(getResources().getColor(R.color.actionbar_color));
        }
    }
}
