/*
 * Turns per-view-id rules into a filled row. The Builder collects what goes into each view, and
 * build hands its maps to a Binder. bind then walks those maps for one row and item: it sets
 * texts, adds click handlers that call back with the item and position, lets loaders fill images,
 * and sets each progress bar's maximum and value.
 */
package com.elderix.droidguard.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elderix.droidguard.ui.adapter.interfaces.IntegerExtractor;
import com.elderix.droidguard.ui.adapter.interfaces.ItemClickListener;
import com.elderix.droidguard.ui.adapter.interfaces.StaticImageLoader;
import com.elderix.droidguard.ui.adapter.interfaces.StringExtractor;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fills the views of one row from its item: texts, click handlers, images and progress bars, each
 * found by its view id. One view id may carry more than one of them.
 */
public class Binder<T> {

	private final Map<Integer, StringExtractor<T>> strings;
	private final Map<Integer, ItemClickListener<T>> clickListeners;
	private final Map<Integer, StaticImageLoader<T>> imageLoaders;
	private final Map<Integer, IntegerExtractor<T>> progressValues;
	private final Map<Integer, IntegerExtractor<T>> progressMaxima;

	/**
	 * The binder takes the builder's maps themselves, not copies, so calls on the builder after
	 * build also change this binder.
	 */
	private Binder(Builder<T> builder) {
		strings = builder.strings;
		clickListeners = builder.clickListeners;
		imageLoaders = builder.imageLoaders;
		progressValues = builder.progressValues;
		progressMaxima = builder.progressMaxima;
	}

	public void bind(View row, final T item, final int position) {
		for (Map.Entry<Integer, StringExtractor<T>> entry : strings.entrySet()) {
			// Each id must name a TextView in the row; the cast fails otherwise, and an id missing
			// from the row gives a null view and a NullPointerException.
			TextView textView = (TextView) row.findViewById(entry.getKey());
			textView.setText(entry.getValue().getStringValue(item, position));
		}
		for (final Map.Entry<Integer, ItemClickListener<T>> entry : clickListeners.entrySet()) {
			// A new listener is set on every bind, replacing the one from an earlier bind of this
			// view, so a click reports the item and position most recently bound.
			row.findViewById(entry.getKey()).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					entry.getValue().onClick(item, position, view);
				}
			});
		}
		for (Map.Entry<Integer, StaticImageLoader<T>> entry : imageLoaders.entrySet()) {
			entry.getValue().loadImage(item, (ImageView) row.findViewById(entry.getKey()), position);
		}
		for (Map.Entry<Integer, IntegerExtractor<T>> entry : progressValues.entrySet()) {
			ProgressBar progressBar = (ProgressBar) row.findViewById(entry.getKey());
			// Max is set before progress because ProgressBar clamps progress to the current max.
			// With an old max of 100, setting 300 first would leave 100 before the max rose to
			// 500. progressMaxima holds the same keys as progressValues, since addProgressBar
			// fills both.
			progressBar.setMax(progressMaxima.get(entry.getKey()).getIntValue(item, position));
			progressBar.setProgress(entry.getValue().getIntValue(item, position));
		}
	}

	public static class Builder<T> {

		private final Map<Integer, StringExtractor<T>> strings = new LinkedHashMap<Integer, StringExtractor<T>>();
		private final Map<Integer, ItemClickListener<T>> clickListeners = new LinkedHashMap<Integer, ItemClickListener<T>>();
		private final Map<Integer, StaticImageLoader<T>> imageLoaders = new LinkedHashMap<Integer, StaticImageLoader<T>>();
		private final Map<Integer, IntegerExtractor<T>> progressValues = new LinkedHashMap<Integer, IntegerExtractor<T>>();
		private final Map<Integer, IntegerExtractor<T>> progressMaxima = new LinkedHashMap<Integer, IntegerExtractor<T>>();

		/**
		 * A second call with the same view id replaces the earlier extractor; the LinkedHashMap
		 * keeps insertion order, which is the order bind fills views.
		 */
		public Builder<T> addString(int viewId, StringExtractor<T> extractor) {
			strings.put(viewId, extractor);
			return this;
		}

		public Builder<T> addBaseField(int viewId, ItemClickListener<T> listener) {
			clickListeners.put(viewId, listener);
			return this;
		}

		public Builder<T> addStaticImage(int viewId, StaticImageLoader<T> loader) {
			imageLoaders.put(viewId, loader);
			return this;
		}

		public Builder<T> addProgressBar(int viewId, IntegerExtractor<T> progress, IntegerExtractor<T> max) {
			progressValues.put(viewId, progress);
			progressMaxima.put(viewId, max);
			return this;
		}

		public Binder<T> build() {
			return new Binder<T>(this);
		}
	}

}
