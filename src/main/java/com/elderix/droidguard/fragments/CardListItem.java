/*
 * Contract for one card: title, content, image id, optional listener.
 */
package com.elderix.droidguard.fragments;

import android.view.View;

public interface CardListItem {
    String getTitle();
    String getContent();
    int getImageId();
    View.OnClickListener getListener();
}
