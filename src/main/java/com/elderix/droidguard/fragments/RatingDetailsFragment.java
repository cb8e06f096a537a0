/*
 * Shows a list of name and value rows passed in the host intent, reusing the packages layout and
 * its ListView. When the intent's CardListFactory.TITLE extra is present, it becomes the action
 * bar title. Each name in the ITEM_LIST extra becomes a one-entry Hashtable that pairs the name
 * with the string extra of the same name. The binder shows that single key as the row title and
 * its value as the content.
 */
package com.elderix.droidguard.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elderix.droidguard.R;
import com.elderix.droidguard.ui.adapter.Binder;
import com.elderix.droidguard.ui.adapter.SimpleAdapter;
import com.elderix.droidguard.ui.adapter.interfaces.StringExtractor;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class RatingDetailsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    	View rootView = inflater.inflate(R.layout.fragment_packages, container, false);
        // This list stays empty when the intent, its extras or ITEM_LIST is missing, which gives
        // an empty list view instead of an error.
        List<Hashtable<String, String>> items = new ArrayList<Hashtable<String, String>>();
        Intent i = getActivity().getIntent();
        if(i != null && i.getExtras() != null)
        {
            String s = i.getExtras().getString(CardListFactory.TITLE);
            if(s != null) {
                getActivity().getActionBar().setTitle(s);
            }

            // ITEM_LIST lists the keys. Each key's value is read as a string extra under that same
            // key. A duplicated key gives a duplicated row.
            ArrayList<String> itemList = i.getExtras().getStringArrayList(CardListFactory.ITEM_LIST);
            if(itemList != null) {
                for(String it : itemList) {
                    Hashtable<String,String> itm = new Hashtable<String,String>();
                    // Hashtable rejects null values, so every key in ITEM_LIST needs a matching string
                    // extra or this throws NullPointerException.
                    itm.put(it, i.getExtras().getString(it));
                    items.add(itm);
                }
            }
        }

        Binder<Hashtable<String, String>> binder = new Binder.Builder<Hashtable<String, String>>()
                .addString(android.R.id.title, new StringExtractor<Hashtable<String,String>>() {
                    @Override
                    public String getStringValue(Hashtable<String,String> item, int position) {
                        // Each Hashtable holds exactly one entry, as built above, so the first key
                        // and the first value come from the same pair. For example, an entry
                        // "Score" mapped to "5" shows Score as the title and 5 as the content.
                        return item.keySet().iterator().next();
                    }
                })
                .addString(android.R.id.content, new StringExtractor<Hashtable<String,String>>() {
                    @Override
                    public String getStringValue(Hashtable<String,String> item, int position) {
                        return item.values().iterator().next();
                    }
                })
                .build();

        // Rows use list_item_card_details. R.id.packages refers to the ListView from
        // fragment_packages, the same layout the installed-packages list uses.
        final SimpleAdapter<Hashtable<String,String>> cardsAdapter = new SimpleAdapter<Hashtable<String,String>>(getActivity(), items, binder, R.layout.list_item_card_details);
        ListView cardsList = (ListView) rootView.findViewById(R.id.packages);
        cardsList.setAdapter(cardsAdapter);

        cardsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });

        return rootView;
    }

}
