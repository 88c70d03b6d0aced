package com.zenrivio.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.actionbar.ActionBarCustomizer;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.csp.mms.R;
import com.zenrivio.provider.Product;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.StringFormatter;
import com.ixsarix.utils.QuaveVexIntents;

public class VZWAboutUsActivity extends com.zenrivio.app.BaseActivity implements
        View.OnClickListener, ActionBarCustomizer, ActivityPluginCallback {
    /**
     * Package-private and assigned in onCreate before populateContent reads them; populateContent
     * appends to this view rather than replacing its text.
     */
    TextView versionTextView = null;
    TextView logoHeaderView = null;

    /**
     * Parses the HTML and adds an underline span over the exact range of each URL span, so every
     * link is drawn underlined; text with no links is returned as parsed.
     */
    private Spannable linkifyHtml(String html) {
        Spannable text = new SpannableString(Html.fromHtml(html));
        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan span : spans) {
            text.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(true);
                }
            }, text.getSpanStart(span), text.getSpanEnd(span), 0);
        }
        return text;
    }

    /**
     * LinkMovementMethod makes the URL spans clickable; the transparent highlight removes the tap
     * highlight, and links draw in black.
     */
    private void bindSpannableToView(Spannable spannable, int viewId){
        TextView textView;
        textView = (TextView) this.findViewById(viewId);
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setLinkTextColor(Color.BLACK);
    }

    private void redirectToOnboardingIfNeeded() {
        // Only sends a screen-view event for the About menu; no navigation happens here.
        com.zenrivio.android.partner.analytics.AnalyticsTracker.trackScreen(this,
                getString(R.string.menu_about), null);
    }

    private void populateContent() {
        // Full versions show the version name; other builds show the numeric version code from
        // initRebuildTask, for example 42 becoming "42".
        boolean isFullVersion = Product.getBoolean(this, "is_fullVersion");
        String version;
        if (isFullVersion) {
            version = Product.getString(this, "product_verName");
        } else {
            version = initRebuildTask();
        }

        // The version is appended directly after the label string, with no separator added here.
        String versionString = getString(com.quavevex.suite.R.string.version_name)
                + version;
        String footerString = StringFormatter
                .format(getString(com.quavevex.suite.R.string.copyright), new String[] { getString(com.quavevex.suite.R.string.verizon_name) });

        logoHeaderView.setText(versionString);
        // The footer goes on a new line after whatever text the layout already gives this view.
        versionTextView.append("\n" + footerString);
        Spannable spannable = linkifyHtml(getString(R.string.support_desc,ConfigManager.getInstance(this).getConfigString(ConfigManager.Configuration.SUPPORT_URL)));
        bindSpannableToView(spannable, com.quavevex.suite.R.id.support);

        spannable = linkifyHtml(getString(com.quavevex.suite.R.string.open_source_licenses,ConfigManager.getInstance(this).getConfigString(ConfigManager.Configuration.OPEN_SOURCE_LICENCE_URL)));
        // This view gets no LinkMovementMethod, so taps reach onClick instead of following the
        // span.
        final TextView oslTextView = (TextView) this.findViewById(com.quavevex.suite.R.id.open_source_licenses);
        oslTextView.setText(spannable);
        oslTextView.setHighlightColor(Color.TRANSPARENT);
        oslTextView.setLinkTextColor(Color.BLACK);
        oslTextView.setOnClickListener(this);

        String privancyPolicy = getString(com.quavevex.suite.R.string.privacy_policy_text, ConfigManager.getInstance(this).getConfigString(ConfigManager.Configuration.EULA_PRIVACY_POLICY_URL));
        spannable = linkifyHtml(privancyPolicy);
        bindSpannableToView(spannable, com.quavevex.suite.R.id.privacy_policy);

        privancyPolicy = getString(com.quavevex.suite.R.string.terms_and_conditions_text, ConfigManager.getInstance(this).getConfigString(ConfigManager.Configuration.EULA_TERMS_CONDITIONS_URL));
        spannable = linkifyHtml(privancyPolicy);
        bindSpannableToView(spannable, com.quavevex.suite.R.id.terms_and_conditions);
    }

    /**
     * Converts the integer version code to its decimal string.
     */
    private String initRebuildTask() {
        String version = String.valueOf(
                Product.getInt(this, "product_verCode"));
        return version;
    }

    @Override
    public boolean hasActionBar() {
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the open-source licenses view is handled; clicks from other views do nothing.
        if (id == com.quavevex.suite.R.id.open_source_licenses) {

            String licenseUrl = ConfigManager.getInstance(VZWAboutUsActivity.this).getConfigString(ConfigManager.Configuration.OPEN_SOURCE_LICENCE_URL);
            Intent osLicenseIntent = QuaveVexIntents.OPEN_SOURCE_LICENSE_WEBVIEW_ACTIVITY
                    .createIntent(getApplicationContext());
            osLicenseIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The URL is passed under a key taken from a string resource, and the receiving screen
            // must read it with the same key.
            osLicenseIntent.putExtra(
                    getString(com.quavevex.suite.R.string.open_source_license),
                    licenseUrl);
            startActivity(osLicenseIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before the lookups, and both fields must be assigned before
        // populateContent uses them.
        setContentView(com.quavevex.suite.R.layout.about_us);
        versionTextView = (TextView) this.findViewById(com.quavevex.suite.R.id.about_us_version_text);
        logoHeaderView = (TextView) this.findViewById(com.quavevex.suite.R.id.mcafee_logo_header);
        populateContent();
        redirectToOnboardingIfNeeded();
    }
}
