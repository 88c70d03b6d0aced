/*
 * Builds the app-logging help text for a help preference category. It reads two message fragments
 * from one help XML file through HelpFileLocator, joins them in order, and parses the result as
 * HTML into styled text.
 */
package com.zenrivio.verizon.help;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import com.zenrivio.help.HelpFileLocator;
import com.zenrivio.preference.HelpPreferenceCategory;

public class VZWAppLoggingHelpPreferenceCategory extends HelpPreferenceCategory {

	/**
	 * Every constructor sets this to the caller's application context, and buildFeatureHelp passes
	 * it to HelpFileLocator.
	 */
	private Context appContext2 = null; 

	public VZWAppLoggingHelpPreferenceCategory(Context context) {
		super(context);
	    appContext2 =context.getApplicationContext();
	}

	public VZWAppLoggingHelpPreferenceCategory(Context context, AttributeSet attrs) {
		super(context, attrs);
	    appContext2 =context.getApplicationContext();
	}

	public VZWAppLoggingHelpPreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	    appContext2 =context.getApplicationContext();
	}

	@Override
	protected CharSequence buildFeatureHelp() {
		HelpFileLocator hfl = new HelpFileLocator(appContext2);
		StringBuilder str = new StringBuilder();
		str.append(hfl.getHelpText("help_contextual_app_logging.xml", "contextual-app-logging-msg"));
		str.append(hfl.getHelpText("help_contextual_app_logging.xml", "contextual-app-logging-msg2"));

		// The flags overload of Html.fromHtml exists only from API 24 (N), so older platforms use
		// the single-argument form.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
			return Html.fromHtml(str.toString());
		} else {
			return Html.fromHtml(str.toString(), Html.FROM_HTML_MODE_LEGACY);
		}

	}

}
