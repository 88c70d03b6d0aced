/*
 * Base class for full-screen permission guide fragments that list each requested permission with
 * its label and description. onCreateView inflates the layout, finds the views, reads the user
 * account and calls setupViews. setupViews fills the permission-to-string maps and sets the
 * learn-more link, the HTML title and, before EULA acceptance, a statement with Accept in bold.
 * Every onResume then rebuilds the list from the permissions array in the fragment arguments.
 * Subclasses call super.onCreateView first and then set text and clicks on the protected
 * description view and buttons.
 */
package com.zenrivio.verizon.permissions.fragments;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.utils.CustomTypefaceSpan;
import com.zenrivio.verizon.view.FontLoader;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.dataStorage.DataStorage;
import com.quavevex.suite.R;

import java.util.HashMap;

public abstract class PermissionFragment extends AbstractPermissionFragment implements View.OnClickListener {
	private static final String logTag2 = PermissionFragment.class.getSimpleName();

	/**
	 * Both maps go from a manifest permission name to a string resource id and are filled in
	 * setupViews; put overwrites existing keys, so re-creating the view does not grow them.
	 */
	protected HashMap<String,Integer> permissionLabels = new HashMap<String, Integer>();
	protected HashMap<String,Integer> permissionDescriptions = new HashMap<String, Integer>();

	protected TextView descriptionView;
	private   TextView learnMoreView;
	private   TextView titleView;
	private   TextView statementView;
	protected LinearLayout permissionsLayout;

	protected Button primaryButton;
	protected Button secondaryButton;

	protected String userAccount = null;

	/**
	 * Needs learnMoreView, titleView and statementView assigned first, which is why onCreateView
	 * finds them before calling this.
	 */
	private void setupViews() {
		permissionLabels.put(Manifest.permission.READ_PHONE_STATE, R.string.permission_phone);
		permissionLabels.put(Manifest.permission.READ_SMS, R.string.permission_SMS);
		permissionLabels.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.permission_storage);
		permissionLabels.put(Manifest.permission.BIND_ACCESSIBILITY_SERVICE, R.string.permission_accessibility);
		permissionLabels.put(Manifest.permission.ACCESS_FINE_LOCATION, R.string.permission_location);

		permissionDescriptions.put(Manifest.permission.READ_PHONE_STATE, R.string.phone_permission_description);
		permissionDescriptions.put(Manifest.permission.READ_SMS, R.string.sms_permission_description);
		permissionDescriptions.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.storage_permission_description);
		permissionDescriptions.put(Manifest.permission.BIND_ACCESSIBILITY_SERVICE, R.string.accessibility_desc);
		permissionDescriptions.put(Manifest.permission.ACCESS_FINE_LOCATION, R.string.location_permission_description);

		// Set up learn more label
		String linkToLearnText = getString(R.string.vz_consolidated_permission_needed_learn_more);
		learnMoreView.setText(Html.fromHtml(linkToLearnText));
		// The fragment itself listens for the learn-more click, so subclasses must handle
		// R.id.learn_more in their onClick.
		learnMoreView.setOnClickListener(this);
		learnMoreView.setHighlightColor(Color.TRANSPARENT);
		learnMoreView.setLinkTextColor(Color.BLACK);

		// Set title using html
		String title = getString(R.string.vz_secure_permission_guide_title);
		titleView.setText(Html.fromHtml(title));

		// If not yet accepted, set the statement with Accept highlighted
		if (!StorageSettings.getInstance(getActivity()).isEulaAccepted()) {
			String fontPath = getString(com.zenrivio.csp.mms.R.string.vsm_bold_font);
			String statement = getString(R.string.vz_consolidated_permission_statement, getString(com.anchorfree.R.string.app_name));
			Spanned spannedStatement = Html.fromHtml(statement);
			String visibleText = spannedStatement.toString();
			String acceptText = "Accept";
			// Bolds the first "Accept" in the visible text, when the statement contains it.
			int index = visibleText.indexOf(acceptText);
			SpannableString spannableString = new SpannableString(spannedStatement);
			// index comes from the plain visible text, and the SpannableString keeps the parsed
			// text character for character, so the offsets match. For example, for visible text
			// "Tap Accept now" index is 4 and the span covers 4 to 10. The search is
			// case-sensitive.
			if (index >= 0)
				spannableString.setSpan(new CustomTypefaceSpan(fontPath, FontLoader.getTypeface(getActivity(), fontPath)), index, index + acceptText.length(), 0);

			// After acceptance the statement view keeps whatever text the layout gives it.
			statementView.setText(spannableString);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.consolidated_permission_guide,
				container, false);

		// initialise view
		descriptionView = (TextView) view
				.findViewById(R.id.consolidated_permission_description);
		permissionsLayout = (LinearLayout) view
				.findViewById(R.id.consolidated_permissions_layout);
		statementView = (TextView) view
				.findViewById(R.id.consolidated_permission_statement);

		primaryButton = (Button) view.findViewById(R.id.primary_button);
		secondaryButton = (Button) view.findViewById(R.id.secondary_button);

		userAccount = DataStorage.getInstance(view.getContext()).getUserAccount();
		learnMoreView = (TextView) view.findViewById(R.id.learn_more);
		titleView = (TextView) view.findViewById(R.id.label_permission_needed);

		setupViews();

		return view;
	}

	/**
	 * Update the permissions list on UI based on list of denied Permissions
	 */
	@Override
	protected void refreshUi() {
		Logger.debug(logTag2, "Updating permission UI");

		// Clearing first keeps repeated resumes from stacking duplicate rows.
		permissionsLayout.removeAllViews();

		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// getArguments must be non-null here, and every entry must be a key of both maps: an
		// unknown permission makes get return null and intValue throw.
		String[] permissions = getArguments().getStringArray("permissions");

		if (permissions != null && permissions.length > 0) {
			for (String permission : permissions) {
				Logger.debug(logTag2, "Permission: " + permission + ", NOT granted, adding in UI");

				// Inflated with no parent, so addView gives the row the LinearLayout's default
				// layout parameters.
				View permissionLayout = inflater.inflate(R.layout.permission_entry, null);
				((TextView) permissionLayout.findViewById(R.id.permission_label)).setText(permissionLabels.get(permission).intValue());
				((TextView) permissionLayout.findViewById(R.id.permission_description)).setText(permissionDescriptions.get(permission).intValue());

				permissionsLayout.addView(permissionLayout);
			}
		} else {
			// A missing or empty array leaves the list empty and only logs an error.
			Logger.e(logTag2, "PERMISSION_GUIDE_EXTRA_PERMISSIONS null");
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs after onCreateView, so permissionsLayout and the maps are ready.
		refreshUi();
	}
}
