/*
 * Builds the web-security help text for a help preference category. It fetches three message
 * fragments from one help XML file through HelpFileLocator, joins them in key order, and parses
 * the joined markup as HTML into styled text.
 */
package com.zenrivio.verizon.help;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import com.zenrivio.android.mmssuite.SaHelpPreferenceCategory;
import com.zenrivio.help.HelpFileLocator;

public class VZWSaHelpPreferenceCategory extends SaHelpPreferenceCategory {

	/**
	 * Every constructor sets this to the caller's application context, and buildFeatureHelp relies
	 * on it being set.
	 */
	private Context appContext3 = null; 
	
	public VZWSaHelpPreferenceCategory(Context context) {
		super(context);
	    appContext3 =context.getApplicationContext();
	}

	public VZWSaHelpPreferenceCategory(Context context, AttributeSet attrs) {
		super(context, attrs);
	    appContext3 =context.getApplicationContext();
	}

	public VZWSaHelpPreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	    appContext3 =context.getApplicationContext();
	}
	
    @Override
    protected CharSequence buildFeatureHelp() {
    	HelpFileLocator hfl = new HelpFileLocator(appContext3);
    	StringBuilder str = new StringBuilder();
    	// The order of these appends is the order in which the paragraphs appear. The markup is
    	// parsed only after all three fragments are joined.
    	str.append(hfl.getHelpText("help_contextual_sa_wp.xml", "contextual-feature-web-security-msg"));
		str.append(hfl.getHelpText("help_contextual_sa_wp.xml", "contextual-feature-web-security-msg2"));
		str.append(hfl.getHelpText("help_contextual_sa_wp.xml", "contextual-feature-web-security-msg3"));
		
		// The flags overload of Html.fromHtml exists only from API 24 (N), so older platforms use
		// the single-argument form.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
			return Html.fromHtml(str.toString());
		} else {
			return Html.fromHtml(str.toString(), Html.FROM_HTML_MODE_LEGACY);
		}

        
    }
}
