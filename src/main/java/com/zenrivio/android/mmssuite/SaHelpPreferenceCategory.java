/*
 * Builds contextual help HTML for a preference category from its key. The protection-settings key
 * gets the description and web-security sections, the Wi-Fi key gets the Wi-Fi section, and any
 * other key gets empty text.
 */
package com.zenrivio.android.mmssuite;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import com.zenrivio.help.HelpFileLocator;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.preference.HelpPreferenceCategory;
import com.zenrivio.sa.resources.R;

public class SaHelpPreferenceCategory extends HelpPreferenceCategory {
	/**
	 * Holds the application context taken from whichever context the constructor receives.
	 */
	private Context context = null;

	public SaHelpPreferenceCategory(Context context) {
		super(context);
		this.context = context.getApplicationContext();
		String title = (String) getTitle();
		String key = getKey();
	}

	public SaHelpPreferenceCategory(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context.getApplicationContext();
	}

	public SaHelpPreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context.getApplicationContext();
		String title = (String) getTitle();
		String key = getKey();
	}

	@Override
	protected CharSequence buildFeatureHelp() {
		LicenseStatus LicenseStatus = new LicenseStatus(context);
		String key = getKey();
		boolean isActivated = LicenseStatus.isActivated(context.getString(R.string.feature_sa));
		HelpFileLocator hfl = new HelpFileLocator(context);
		StringBuilder howsHtml = new StringBuilder();
		if (key.equalsIgnoreCase("sa_pref_protection_settings_key")) {
			howsHtml.append(hfl.getHelpText("help_contextual_sa_wp.xml","contextual-feature-sa-desc"));
			howsHtml.append(hfl.getHelpText("help_contextual_sa_wp.xml","contextual-feature-web-security"));
		} else if (key.equalsIgnoreCase("sa_pref_wifi_protection_settings_key")) {
			howsHtml.append(hfl.getHelpText("help_contextual_sa_wp.xml","contextual-feature-wifi-security"));
		}
		return  Html.fromHtml(howsHtml.toString());
	}
}
