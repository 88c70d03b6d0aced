/*
 * Builds the help text for the notification preference category and picks one of two help files by
 * platform level. Each constructor stores the application context, which buildFeatureHelp then
 * hands to HelpFileLocator. The loaded markup is returned as styled text.
 */
package com.zenrivio.csf.preference;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;

import com.zenrivio.help.HelpFileLocator;
import com.zenrivio.preference.HelpPreferenceCategory;

public class CSFHelpNotificationPreferenceCategory extends HelpPreferenceCategory {

	/**
	 * Set by every constructor. buildFeatureHelp depends on it being non-null.
	 */
	private Context appContext = null;

	public CSFHelpNotificationPreferenceCategory(Context context) {
		super(context);
		appContext = context.getApplicationContext();
	}

	public CSFHelpNotificationPreferenceCategory(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		appContext = context.getApplicationContext();
	}

	public CSFHelpNotificationPreferenceCategory(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		appContext = context.getApplicationContext();
	}

	/* (non-Javadoc)
	 * @see com.zenrivio.preference.HelpPreferenceCategory#getHelpText()
	 */
	@Override
	protected CharSequence buildFeatureHelp() {
        HelpFileLocator help = new HelpFileLocator(appContext);
        StringBuilder howToContent = new StringBuilder();
        
        if (Build.VERSION.SDK_INT < 19) {// From KitKat on, only the calls help is shown.
        	howToContent.append(help.getHelpText("help_contextual_csf_notification.xml", "contextual-feature-csf-notification"));
        } else {
        	// This uses the same section key as the branch above. Only the file name differs.
        	howToContent.append(help.getHelpText("help_contextual_csf_notification_only_calls.xml", "contextual-feature-csf-notification"));
        }

        // fromHtml turns the help markup into a styled CharSequence, so the caller gets formatted
        // text and not raw tags.
        return Html.fromHtml(howToContent.toString());
	}

}
