/*
 * Sets the title of the filter-rules category and builds its help text. Both depend on whether the
 * platform is below API level 19. Each constructor runs the superclass constructor, then
 * applyTitle, then stores the application context. buildFeatureHelp later passes that context to
 * HelpFileLocator and returns the markup as styled text through Html.fromHtml.
 */
package com.zenrivio.csf.preference;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;

import com.zenrivio.help.HelpFileLocator;
import com.zenrivio.preference.HelpPreferenceCategory;
import com.zenrivio.resources.R;

public class CSFHelpPreferenceCategory extends HelpPreferenceCategory {

	private Context appContext = null;

	public CSFHelpPreferenceCategory(Context context) {
		super(context);
		applyTitle(context);
		appContext = context.getApplicationContext();
	}

	public CSFHelpPreferenceCategory(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTitle(context);
		appContext = context.getApplicationContext();
	}

	public CSFHelpPreferenceCategory(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		applyTitle(context);
		appContext = context.getApplicationContext();
	}

	/**
	 * Called in each constructor right after the superclass constructor, so the title is fixed as
	 * soon as the object exists. The title comes only from the two resource IDs. API 19 and above
	 * get the no-SMS variant.
	 */
	private void applyTitle(Context context) {

		// From KitKat on, full SMS control is not allowed.
		if (Build.VERSION.SDK_INT < 19) {
			 setTitle(R.string.csf_filter_rules_title);
		 } else {
			 setTitle(R.string.csf_filter_rules_title_with_no_sms);
		 }
	}
	
	@Override
	protected CharSequence buildFeatureHelp() {
		HelpFileLocator help = new HelpFileLocator(appContext);
		StringBuilder howToContent = new StringBuilder();

      // From KitKat on, only the calls help is shown.
     if (Build.VERSION.SDK_INT < 19) {
        // Below API 19 the full help file is used, otherwise the calls-only file, under the same
        // section key.
        howToContent.append(help.getHelpText("help_contextual_csf.xml", "contextual-feature-csf"));
      } else {
        howToContent.append(help.getHelpText("help_contextual_csf_only_calls.xml", "contextual-feature-csf"));
      }

	   return Html.fromHtml(howToContent.toString());
	}
}
