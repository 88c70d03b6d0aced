package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's expandable list, which the layouts name in place of the framework's.
 */
public class ExpandableListView extends android.widget.ExpandableListView {

	public ExpandableListView(Context context) {
		this(context, null);
	}

	public ExpandableListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.expandableListViewStyle);
	}

	public ExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
