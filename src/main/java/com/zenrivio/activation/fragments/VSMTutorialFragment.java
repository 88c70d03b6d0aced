/*
 * Help entry for the security scan feature. onInitialize sets the icons and the title and summary
 * text, and keeps the application context. getHelpContent uses that context to load the
 * securityscan group of its help file, so onInitialize must run first.
 */
package com.zenrivio.activation.fragments;

import android.content.Context;

import com.zenrivio.help.HelpFileLocator;
import com.zenrivio.unifiedregistration.resources.R;

public class VSMTutorialFragment extends TutorialFragment {
	private Context appContext = null;

	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
		disabledIcon = R.drawable.vsm_mss_scan_disabled;
		iconResId = R.drawable.vsm_mss_scan;
		titleText = context.getText(R.string.securityscan_string);		
		summaryText = context.getText(R.string.ws_menu_vsm_scan_sub);
		appContext = context.getApplicationContext();
	}

	
	@Override
	protected CharSequence getTitleText() {
	    // The title is read fresh through the fragment's getText rather than from the titleText
	    // set in onInitialize.
	    return getText(R.string.securityscan_string);
	}

	@Override
	protected String getHelpContent() {
		HelpFileLocator locator = new HelpFileLocator(appContext);
		// This CSS only sets colors and wraps long links. Unlike the web-security entry, it hides
		// no sections.
		String appendCss = "body{color:#FF52565A; background-color:#FFFFFF;} a{word-break:break-all;} a:link{color: #FF00AEEF;} a:visited{color: #bdbdbd;}";
		return locator.loadHtml("help_tutorial_securityscan.xml", "tutorial-group-securityscan", appendCss);
	}
}
