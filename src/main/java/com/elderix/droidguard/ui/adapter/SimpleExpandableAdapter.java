/*
 * Feeds an expandable list from a list of groups. Each group row is inflated from the group layout
 * and filled by the group binder, and each child row is inflated from the child layout and filled
 * by the child binder. Child counts and child items are never stored: every call looks up the
 * group at that position and asks the extractor, so a caller that changes the groups or a group's
 * children calls notifyDataSetChanged. A row handed back for reuse is filled again rather than
 * inflated anew.
 */
package com.elderix.droidguard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.elderix.droidguard.ui.adapter.interfaces.ChildExtractor;

import java.util.List;

/**
 * Shows the groups of the list it was given, each filled by the group binder, and the children
 * that the extractor finds for a group, each filled by the child binder.
 */
public class SimpleExpandableAdapter<G, C> extends BaseExpandableListAdapter {

	private final LayoutInflater inflater;
	private final List<G> groups;
	private final Binder<G> groupBinder;
	private final Binder<C> childBinder;
	private final int groupLayout;
	private final int childLayout;
	private final ChildExtractor<G, C> extractor;

	public SimpleExpandableAdapter(Context context, List<G> groups, Binder<G> groupBinder, Binder<C> childBinder,
			int groupLayout, int childLayout, ChildExtractor<G, C> extractor) {
		this.inflater = LayoutInflater.from(context);
		this.groups = groups;
		this.groupBinder = groupBinder;
		this.childBinder = childBinder;
		this.groupLayout = groupLayout;
		this.childLayout = childLayout;
		this.extractor = extractor;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return extractor.getChildrenCount(getGroup(groupPosition));
	}

	@Override
	public G getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public C getChild(int groupPosition, int childPosition) {
		return extractor.extractChild(getGroup(groupPosition), childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, so they change whenever groups are added, removed or moved;
		// that is why hasStableIds returns false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child id is the child position alone, so the first child of every group gets id 0;
		// ids tell children apart only within one group.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A reused row still holds what it showed before, so the binder must set every view it
		// uses, not only those that differ from the layout's defaults.
		View row = convertView != null ? convertView : inflater.inflate(groupLayout, parent, false);
		groupBinder.bind(row, getGroup(groupPosition), groupPosition);
		return row;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		View row = convertView != null ? convertView : inflater.inflate(childLayout, parent, false);
		// The child binder is given the position within the group, not a position in the whole
		// flattened list.
		childBinder.bind(row, getChild(groupPosition, childPosition), childPosition);
		return row;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true for every child lets child clicks reach the list's child click listener.
		return true;
	}

}
