/*
 * Reuses the base entry layout for the activity log menu item, hiding its icon and setting its
 * title from a string resource.
 */
package com.zenrivio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.fragment.toolkit.EntryFragment;

public class VZWActvivityLogFragment extends EntryFragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// Expects the base view to contain the platform icon and title ids; if either is missing,
		// this fails with a NullPointerException.
		ImageView img = (ImageView) view.findViewById(android.R.id.icon);
		img.setVisibility(View.GONE);
		TextView text=(TextView)view.findViewById(android.R.id.title);
		text.setText(getResources().getString(com.quavevex.suite.R.string.vsm_str_menu_item_log));
		return view;
	}

}
