/*
 * Shows a flat list of title and content cards built entirely from the host activity's Intent
 * extras. The extra under CardListFactory.TITLE, if present, becomes the action bar title. The
 * string list under CardListFactory.ITEM_LIST names the keys, and each key's own string extra
 * becomes that card's content. Each card is held as a one-entry Hashtable, so the binder reads its
 * only key as the title and its only value as the content.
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

public class DetailsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_packages, container, false);

        List<Hashtable<String, String>> items = new ArrayList<Hashtable<String, String>>();

        Intent i = getActivity().getIntent();
        if (i != null && i.getExtras() != null) {

            String s = i.getExtras().getString(CardListFactory.TITLE);
            if (s != null) {
                getActivity().getActionBar().setTitle(s);
            }
            ArrayList<String> itemList = i.getExtras().getStringArrayList(CardListFactory.ITEM_LIST);
            // Cards follow the order of ITEM_LIST. For example, ITEM_LIST ["Data Directory"] with
            // extra "Data Directory" set to "/data/x" gives one card titled Data Directory with
            // content /data/x.
            for (String it : itemList) {
                Hashtable<String, String> itm = new Hashtable<String, String>();
                // Hashtable rejects null values, so every key named in ITEM_LIST needs a string
                // extra of its own.
                itm.put(it, i.getExtras().getString(it));
                items.add(itm);
            }
        }

        Binder<Hashtable<String, String>> binder = new Binder.Builder<Hashtable<String, String>>()
                .addString(android.R.id.title, new StringExtractor<Hashtable<String, String>>() {
                    @Override
                    public String getStringValue(Hashtable<String, String> item, int position) {
                        // next() always succeeds here because every table was built with exactly
                        // one entry.
                        return item.keySet().iterator().next();
                    }
                })
                .addString(android.R.id.content, new StringExtractor<Hashtable<String, String>>() {
                    @Override
                    public String getStringValue(Hashtable<String, String> item, int position) {
                        return item.values().iterator().next();
                    }
                })
                .build();

        SimpleAdapter<Hashtable<String, String>> cardsAdapter = new SimpleAdapter<Hashtable<String, String>>(getActivity(), items, binder, R.layout.list_item_card_details);
        ListView cardsList = (ListView) rootView.findViewById(R.id.packages);
        cardsList.setAdapter(cardsAdapter);
        cardsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        return rootView;
    }

}
