package com.ixsarix.activities;

import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.provider.Product;
import com.zenrivio.ixsarix.resources.R;
import com.ixsarix.utils.StringFormatter;

import java.util.regex.Pattern;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener,
        ActionBarCallback, ActivityPluginCallback {

    TextView versionText = null;
    TextView legalText = null;
    ImageView backImage = null;
    TextView headerText = null;
    TextView logoHeader = null;

    /**
     * Writes all displayed text and adds the links; called before onCreate has found the views,
     * the null fields make the first setText throw a NullPointerException.
     */
    private void redirectToOnboardingIfNeeded() {

        logoHeader.setText(Product.getString(this, "product_name"));

        String version = null;
        // Full builds show the version name string; others fall back to the numeric version code,
        // so a code of 512 shows the version label, a space, then "512".
        if (Product.getBoolean(this, "is_fullVersion")) {
            version = Product.getString(this, "product_verName");
        } else {
            version = getVersionString();
        }

        versionText.setText(getString(R.string.ws_about_us_version) + " " + version);

        String companyNameComma = getString(R.string.company_name) + ",";
        String copyRightStr = StringFormatter.format(
                getString(R.string.ws_about_us_copyright), new String[]{companyNameComma});
        versionText.append("\n" + copyRightStr);
        
        String serviceUrl = getString(R.string.service_url);
        String legalUrl = getString(R.string.legal_url);
        String supportString = getString(R.string.support_desc, serviceUrl);
        String legalExtra = getString(R.string.legal_desc, legalUrl);
        legalText.setText(supportString);
        legalText.append("\n\n" + legalExtra);
        
        Pattern pattern;
        pattern = Pattern.compile(serviceUrl);

        Linkify.addLinks(legalText, pattern, "https://");

        pattern = Pattern.compile(legalUrl);

        Linkify.addLinks(legalText, pattern, "https://");

    }

    private String getVersionString() {
        return String.valueOf(Product.getInt(this, "product_verCode"));
    }

    @Override
    public void onClick(View v) {
        // Only a click on the back image closes the screen; any other view passed in is ignored.
        if (v.getId() == R.id.about_us_back_image) {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_us);

        versionText = (TextView) this.findViewById(R.id.about_us_version_text);
        legalText = (TextView) this.findViewById(R.id.about_us_legal_text);

        backImage = (ImageView) this.findViewById(R.id.about_us_back_image);
        backImage.setOnClickListener(this);

        headerText = (TextView) this.findViewById(R.id.about_us_header_text);
        logoHeader = (TextView) this.findViewById(R.id.mcafee_logo_header);

        // Runs last, after every field it writes to has been found.
        redirectToOnboardingIfNeeded();
    }

}
