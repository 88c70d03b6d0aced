/*
 * Help entry for the wearable feature. onInitialize sets the icons, the title and summary text,
 * and the feature URI from a string resource. It also stores the application context, which
 * getHelpContent needs to load the wearable group of its help file, so onInitialize must run
 * first.
 */
package com.zenrivio.activation.fragments;

import android.content.Context;

import com.zenrivio.help.HelpFileLocator;
import com.zenrivio.unifiedregistration.resources.R;

public class WearTutorialFragment extends TutorialFragment {
	private Context appContext = null;

	@Override
	    protected void onInitialize(Context context) {

		    super.onInitialize(context);
		    // The same drawable serves as both the disabled and the normal icon, so the two states
		    // look alike.
		    disabledIcon = R.drawable.bg_screen_grain;
		    iconResId = R.drawable.bg_screen_grain;
		    titleText = context.getText(R.string.wear_main_title);
		    summaryText = context.getText(R.string.ws_menu_Wearable_sub);
		    appContext = context.getApplicationContext();
                    featureUri = context.getString(R.string.feature_wear_mainpage);
	}

	@Override
	protected CharSequence getTitleText() {
		return getText(R.string.wear_main_title);
	}

	@Override
	protected String getHelpContent() {
		HelpFileLocator locator = new HelpFileLocator(appContext);
		String appendCss = "body{color:#FF52565A; background-color:#FFFFFF;} a{word-break:break-all;} a:link{color: #FF00AEEF;} a:visited{color: #bdbdbd;}";
		// The shared base CSS is appended unchanged, with no section hiding.
		return locator.loadHtml("help_tutorial_wearable.xml", "tutorial-group-wearable", appendCss);
	}
}
