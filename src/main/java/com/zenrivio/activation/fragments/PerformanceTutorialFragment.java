/*
 * Sets up a device-optimization tutorial entry. Its help page hides the data section when the "dm"
 * feature check is off. onInitialize stores the application context that both the feature check
 * and the help loader use, so it must run first.
 */
package com.zenrivio.activation.fragments;

import android.content.Context;

import com.zenrivio.help.HelpFileLocator;
import com.zenrivio.license.FeatureChecker;
import com.zenrivio.unifiedregistration.resources.R;

public class PerformanceTutorialFragment extends TutorialFragment {

	private Context appContext = null;
	
	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
		disabledIcon = R.drawable.ic_battery_booster_disabled;
		iconResId = R.drawable.ic_battery_booster;
		titleText= context.getText(R.string.tutorial_performance_title);
		summaryText= context.getText(R.string.tutorial_performance_summary);
		appContext = context.getApplicationContext();
	}
	
    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.tutorial_performance_title);
    }

    @Override
    protected String getHelpContent() {
    	StringBuilder hide = new StringBuilder();
    	
    	// The hide rule has no leading space. It follows the closing brace of the base rules
    	// directly, which CSS accepts without a separator.
    	if (!new FeatureChecker(appContext, "dm").isEnabled()) {
    		hide.append(".tutorial-feature-optimizedevice-data {display: none;}");
    	}
    		
      	HelpFileLocator _loc = new HelpFileLocator(appContext);
        return _loc.loadHtml("help_tutorial_optimizedevice.xml",
                "tutorial-group-optimizedevice",
                "body{color:#FF52565A; background-color:#FFFFFF;} " +
                "a{word-break:break-all;} " +
                "a:link{color: #FF00AEEF;} " +
                "a:visited{color: #bdbdbd;}" +
                hide);
    }
}
