/*
 * Builds the contextual help text for the Wi-Fi settings category by appending a styled title and
 * five help fragments from one help XML file into a single builder, then parsing the joined text
 * as HTML. Each constructor stores the application context, which buildFeatureHelp later uses for
 * the title string, the color and the help file locator.
 */
package com.zenrivio.verizon.help;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import com.zenrivio.android.mmssuite.SaHelpPreferenceCategory;
import com.zenrivio.help.HelpFileLocator;
import com.zenrivio.utils.StyleUtils;
import com.quavevex.suite.R;

public class VZWWiFiHelpPreferenceCategory extends SaHelpPreferenceCategory {

	private Context appContext4 = null;

	public VZWWiFiHelpPreferenceCategory(Context context) {
		super(context);
		appContext4 = context.getApplicationContext();
	}

	public VZWWiFiHelpPreferenceCategory(Context context, AttributeSet attrs) {
		super(context, attrs);
		appContext4 = context.getApplicationContext();
	}

	public VZWWiFiHelpPreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		appContext4 = context.getApplicationContext();
	}

	@Override
	protected CharSequence buildFeatureHelp() {
		HelpFileLocator hfl = new HelpFileLocator(appContext4);
		SpannableStringBuilder ssb = new SpannableStringBuilder();

		ssb.append(StyleUtils.applyStyle(appContext4.getString(R.string.vzw_wifi_settings_title), ContextCompat.getColor(appContext4, com.zenrivio.csp.mms.R.color.black)));

		ssb.append(hfl.getHelpText("help_contextual_wp.xml", "contextual-feature-wifi-security-msg"));
		ssb.append(hfl.getHelpText("help_contextual_wp.xml", "contextual-feature-wifi-security-msg2"));
		ssb.append(hfl.getHelpText("help_contextual_wp.xml", "contextual-feature-wifi-security-msg3"));
		// Fragment 7 is appended between fragments 3 and 4, so the text follows the order of these
		// calls, not the order of the key suffixes.
		ssb.append(hfl.getHelpText("help_contextual_wp.xml", "contextual-feature-wifi-security-msg7"));
		ssb.append(hfl.getHelpText("help_contextual_wp.xml", "contextual-feature-wifi-security-msg4"));

		// The one-argument Html.fromHtml is deprecated from API 24 (N), and FROM_HTML_MODE_LEGACY
		// keeps the same legacy parsing on newer devices.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
			return Html.fromHtml(ssb.toString());
		} else {
			return Html.fromHtml(ssb.toString(), Html.FROM_HTML_MODE_LEGACY);
		}
	}
}
