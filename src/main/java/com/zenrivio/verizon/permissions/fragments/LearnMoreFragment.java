package com.zenrivio.verizon.permissions.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quavevex.suite.R;

import com.zenrivio.fragment.toolkit.BaseFragment;

/**
 * "Learn more" page of the consolidated permission guide: why each permission the guide asks for
 * is needed. Back returns to the guide.
 */
public class LearnMoreFragment extends BaseFragment {

	private static final int[][] PERMISSION_TEXTS = {
			{R.string.permission_phone, R.string.phone_permission_description},
			{R.string.permission_SMS, R.string.sms_permission_description},
			{R.string.permission_storage, R.string.storage_permission_description},
			{R.string.permission_accessibility, R.string.accessibility_desc},
			{R.string.permission_location, R.string.location_permission_description},
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		StringBuilder text = new StringBuilder();
		for (int[] entry : PERMISSION_TEXTS) {
			text.append("<b>").append(getString(entry[0])).append("</b><br/>")
					.append(getString(entry[1])).append("<br/><br/>");
		}
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		TextView textView = new TextView(inflater.getContext());
		textView.setPadding(padding, padding, padding, padding);
		textView.setText(Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY));

		ScrollView scrollView = new ScrollView(inflater.getContext());
		// The guide's fragment stays underneath in the same container.
		scrollView.setBackgroundColor(android.graphics.Color.WHITE);
		scrollView.setClickable(true);
		scrollView.addView(textView);
		return scrollView;
	}
}
