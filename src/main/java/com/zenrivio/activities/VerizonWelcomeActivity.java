/*
 * Shows the license agreement screen without onboarding and styles its description, title and
 * terms text with bold and regular fonts. Accepting records acceptance, reports analytics and
 * cancels the migration notification. It then stores an upgrade result and a reporting MDN, queues
 * a grace-period report on a background thread, and turns on a go-home configuration flag. onClick
 * maps the next, remind-later and learn-more view IDs to acceptance, a stored remind-later flag
 * with back navigation, or opening a URL.
 */
package com.zenrivio.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenrivio.activation.WelcomeActivity;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.ixsarix.utils.DeviceUtils2;
import com.zenrivio.utils.CustomTypefaceSpan;
import com.zenrivio.utils.StyleUtils;
import com.zenrivio.verizon.analytics.GracePeriodNotificationTracker;
import com.zenrivio.verizon.analytics.VerizonAnalyticsReporter;
import com.zenrivio.verizon.notifications.MigrationEULANotificationManager;
import com.zenrivio.verizon.notifications.UpsellNotificationComponent;
import com.zenrivio.verizon.upgrade.UpgradeEulaStorage;
import com.zenrivio.verizon.view.FontLoader;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.dataStorage.DataStorage;
import com.quavevex.suite.R;

public class VerizonWelcomeActivity extends WelcomeActivity implements View.OnClickListener {

    private static final String LOG_TAG = VerizonWelcomeActivity.class.getSimpleName();
    @Override
    protected boolean needsOnboarding() {
        return false;
    }
    
    /**
     * Base handling runs first. The config write sits in its own try, so an exception there is
     * dropped without undoing the earlier steps.
     */
    @Override
    protected void onEulaAccepted() {
        super.onEulaAccepted();

        UpgradeEulaStorage.setEulaAccepted(getApplicationContext(), true);
        VerizonAnalyticsReporter.report(getApplicationContext());
        
        //Cancelling migration eula notification
        MigrationEULANotificationManager
        notificationManager = new MigrationEULANotificationManager(this);
        notificationManager.cancelNotification();
        
        redirectToOnboardingIfNeeded();

        try {
            ConfigManager configManager = ConfigManager.getInstance(this);
            configManager.setConfigString(ConfigManager.Configuration.GO_HOME_ENABLED, Boolean.TRUE.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Marks the upgrade result as Failure and saves the current MDN for reporting. It then queues
     * the grace-period tracker on BackgroundExecutor, so its check runs off the UI thread.
     */
    private void redirectToOnboardingIfNeeded() {
        StorageSettings storageSettings = StorageSettings.getInstance(this);
        storageSettings.setUpgradeResult("Failure");
        StorageSettings.getInstance(getApplicationContext()).setReportingMdn(StyleUtils.getMdn(getApplicationContext()));
        BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				new GracePeriodNotificationTracker(getApplicationContext()).reportIfNeeded();
		    }
		});
    }

    /**
     * Refreshes the upsell notification for the current license state before the text is drawn;
     * the package-name log line only runs when debug level 3 is loggable.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Logger.isLoggable(LOG_TAG, 3)) {
            Logger.debug(LOG_TAG, "isLegacyPackageName = false CurrentPackageName = " + getPackageName());
        }

        UpsellNotificationComponent notification = new UpsellNotificationComponent(this, null);
        notification.onLicenseChanged();

            //Not Upgraded case
        showEulaText(false);
    }

    /**
     * onCreate passes false, so the next button gets no listener here. Migration users get the
     * migration description and a title formatted with the app name.
     */
    private void showEulaText(boolean alreadyUpgraded) {
        String productName = DataStorage.getInstance(this).getProductName();
        TextView eulaDesc;
        TextView eulaTitle;
        if (alreadyUpgraded) {
            ((Button) findViewById(R.id.btn_next)).setOnClickListener(this);
        }
        eulaDesc = (TextView) findViewById(R.id.eula_desc);
        eulaTitle = (TextView) findViewById(R.id.eula_title);
        String desc;
        String title;
        if (DeviceUtils2.isMigrationUser(this)) {
            desc = getString(R.string.eula_migration_desc);
        } else {
            desc = getString(R.string.eula_desc);
        }
        if (DeviceUtils2.isMigrationUser(this)) {
            title = getString(R.string.eula_migration_title,
            		getString(com.anchorfree.R.string.app_name));
        } else {
            title = getString(R.string.eula_title);
        }

        String boldFont = getString(com.zenrivio.csp.mms.R.string.vsm_bold_font);
        String regularFont = getString(com.zenrivio.csp.mms.R.string.vsm_regular_font);
        SpannableString spannable = new SpannableString(desc);
        // The last 9 characters of the description are bold and the rest regular, which needs a
        // description of at least 9 characters. For example, with 40 characters, 31 to 40 is bold
        // and 0 to 31 is regular.
        spannable.setSpan(new CustomTypefaceSpan(boldFont,
                FontLoader.loadTypeface(this, boldFont)),
                desc.length() - 9, desc.length(), 0 /* flags */);
        spannable.setSpan(new CustomTypefaceSpan(regularFont,
                FontLoader.loadTypeface(this, regularFont)),
                0, desc.length() - 9, 0 /* flags */);
        eulaDesc.setText(spannable);
        eulaTitle.setText(title);

        // Update the text view to include the terms/privacy links
        Spanned content = Html.fromHtml(getString(R.string.eula_text,
                ConfigManager.getInstance(this).getConfigString(ConfigManager.Configuration.EULA_TERMS_CONDITIONS_URL),
                ConfigManager.getInstance(this).getConfigString(ConfigManager.Configuration.EULA_PRIVACY_POLICY_URL)));

        // Underline the links
        Spannable span = new SpannableString(content);
        // Each link gets an underline span over the same range, so it is underlined whatever the
        // link style draws.
        for (URLSpan u : span.getSpans(0, span.length(), URLSpan.class)) {
            span.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint tp) {
                    tp.setUnderlineText(true);
                }
            }, span.getSpanStart(u), span.getSpanEnd(u), 0);
        }

        // The regular font covers everything except the final character.
        span.setSpan(new CustomTypefaceSpan(regularFont,
                FontLoader.loadTypeface(this, regularFont)),
                0, content.length() - 1, 0 /* flags */);
        // Bolds the first "Continue", 8 characters long, when the text has that word.
        int dd = content.toString().indexOf("Continue");
        if (dd >= 0) {
        span.setSpan(new CustomTypefaceSpan(boldFont,
                FontLoader.loadTypeface(this, boldFont)),
                dd, dd + 8, 0 /* flags */);
        }
        // LinkMovementMethod makes the URL spans tappable. The transparent highlight removes the
        // tap background, and links are drawn in black.
        TextView eulaText = (TextView) findViewById(R.id.eula_text);
        eulaText.setText(span);
        eulaText.setMovementMethod(LinkMovementMethod.getInstance());

        eulaText.setHighlightColor(Color.TRANSPARENT);
        eulaText.setLinkTextColor(Color.BLACK);
    }

    /**
     * Learn more opens the URL only when the string resource is non-empty; remind later stores its
     * flag before leaving through back navigation.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                Logger.debug(LOG_TAG, "EULA Continue clicked");
                onEulaAccepted();
                break;
            case R.id.remindlater:

                Logger.debug(LOG_TAG, "EULA remind me later clicked");
                StorageSettings storageSettings = StorageSettings.getInstance(this);
                storageSettings.setRemindLater(true);
                onBackPressed();
                break;
            case R.id.txtLearnmore:
                Logger.debug(LOG_TAG, "EULA learnmore clicked");
                String learnMoreUrl = getString(R.string.learn_more_url);
                if (!TextUtils.isEmpty(learnMoreUrl)) {
                    // Open the page in an external browser
                    Uri weburi = Uri.parse(learnMoreUrl);
                    startActivity(new Intent(Intent.ACTION_VIEW, weburi));
                }
                break;

            default:
                break;
        }
    }
}
