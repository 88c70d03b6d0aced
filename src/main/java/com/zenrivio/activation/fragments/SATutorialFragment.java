/*
 * Builds the help entry for two web-security features, picking text and help content by whether
 * the WiFi protection and site advisor components are enabled. onInitialize sets the icons, title
 * and summary, and stores the application context. getTitleText and getHelpContent read that
 * stored context, so onInitialize must run before either is called. All three choices fall into
 * the same cases: both features enabled; site advisor disabled, which includes both disabled; or
 * only site advisor enabled.
 */
package com.zenrivio.activation.fragments;

import android.content.Context;

import com.zenrivio.help.HelpFileLocator;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.wsstorage.MSSComponentConfig;

public class SATutorialFragment extends TutorialFragment {
	private Context appContext = null;

	/**
	 * Both enabled gives the combined summary. Site advisor disabled gives the WiFi-only summary,
	 * even when WiFi protection is also disabled. The last branch is reached only with site
	 * advisor on and WiFi protection off. The three branches cover every combination of the two
	 * flags.
	 */
	private CharSequence ensureInitialized(Context context) {

		CharSequence result = "";
		
		boolean bWP = MSSComponentConfig.EWiFiProtection.isEnabled(context.getApplicationContext());
		boolean bSA = MSSComponentConfig.ESiteAdvisor.isEnabled(context.getApplicationContext());
		
		if(bSA && bWP) {	
			result = context.getText(R.string.ws_menu_site_advisor_wifi_protection_sub);
		} else if(!bSA) {
			result = context.getText(R.string.ws_menu_wifi_protection_sub);
		} else if(!bWP) {
			result = context.getText(R.string.ws_menu_site_advisor_sub);
		}
		
		return result;
	}
	
	@Override
	protected void onInitialize(Context context) {

		super.onInitialize(context);

		featureUri = "sa|wp";
		disabledIcon = R.drawable.ic_websecurity_disabled;
		iconResId = R.drawable.ic_websecurity;
		titleText = context.getText(R.string.ws_menu_site_advisor);
		summaryText = ensureInitialized(context);
		// The application context is kept because getTitleText and getHelpContent run later and
		// read only this field.
		appContext = context.getApplicationContext();
	}

	@Override
	protected CharSequence getTitleText() {
		CharSequence result = ""; 
		
		boolean bWP = MSSComponentConfig.EWiFiProtection.isEnabled(appContext);
		boolean bSA = MSSComponentConfig.ESiteAdvisor.isEnabled(appContext);
		
		// Both on and both off share the site advisor welcome title. The WiFi title is used only
		// when WiFi protection alone is enabled.
		if((bSA && bWP) || (!bSA && !bWP)) {
			result = appContext.getText(R.string.ws_welcome_sa_1);
		} else if(!bSA) {
			result = appContext.getText(R.string.ws_welcome_wp_1);
		} else if(!bWP) {
			result = appContext.getText(R.string.ws_welcome_sa_1);
		}
		return result;
	}

	@Override
	protected String getHelpContent() {
		String result = null;
		
		boolean bWP = MSSComponentConfig.EWiFiProtection.isEnabled(appContext);
		boolean bSA = MSSComponentConfig.ESiteAdvisor.isEnabled(appContext);
		
		HelpFileLocator locator = new HelpFileLocator(appContext);
		String appendCss = "";
		// Every branch loads the same help file and group and differs only in CSS. Each CSS string
		// hides two of the three section classes, so both enabled leaves the sa-wp section, site
		// advisor off leaves the wp section, and WiFi off leaves the sa section.
		if((bSA && bWP)) {
			appendCss = "body{color:#FF52565A; background-color:#FFFFFF;} a{word-break:break-all;} a:link{color: #FF00AEEF;} a:visited{color: #bdbdbd;} .tutorial-websecurity-sa{display: none;} .tutorial-websecurity-wp{display: none;}";			
			result = locator.loadHtml("help_tutorial_websecurity.xml", "tutorial-group-websecurity", appendCss);
		} else if(!bSA) {
			appendCss = "body{color:#FF52565A; background-color:#FFFFFF;} a{word-break:break-all;} a:link{color: #FF00AEEF;} a:visited{color: #bdbdbd;} .tutorial-websecurity-sa-wp{display: none;} .tutorial-websecurity-sa{display: none;}";
			result = locator.loadHtml("help_tutorial_websecurity.xml", "tutorial-group-websecurity", appendCss);
		} else if(!bWP) {
			appendCss = "body{color:#FF52565A; background-color:#FFFFFF;} a{word-break:break-all;} a:link{color: #FF00AEEF;} a:visited{color: #bdbdbd;} .tutorial-websecurity-sa-wp{display: none;} .tutorial-websecurity-wp{display: none;}";
			result = locator.loadHtml("help_tutorial_websecurity.xml", "tutorial-group-websecurity", appendCss);
		}	
		return result;
	}
}
