/*
 * Shows a license information screen whose contents depend on the "info_key" extra: 0, the
 * default, describes the multi-license plan with the total license count in its title, and 1 shows
 * the flex texts and hides the point list. Any other value leaves the title empty and the layout's
 * own texts in place. The close button just finishes the activity.
 */
package com.ixsarix.activities;

import com.zenrivio.app.BaseActivity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.provider.Product;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.StringFormatter;

public class LicenseInfoPage extends BaseActivity {

    private static final String TAG = LicenseInfoPage.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android rejects window feature requests once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.subscription_screen_license_info);
        if (Logger.isLoggable(TAG, 3)) {
            Logger.d(TAG, "Total License = "
                    + StorageSettings.getInstance(getApplicationContext()).getTotalLicenses());
        }

        TextView mTitleMain = findViewById(R.id.title_main);
        TextView mTitleSub = findViewById(R.id.title_sub);
        View mPointContainer = findViewById(R.id.point_container);
        TextView mFooter = findViewById(R.id.footer);

        final int info = getIntent().getIntExtra("info_key", 0);

        // The product name is the only argument formatted into the first point, which is set for
        // every info value.
        final String[] values = new String[] { Product
                .getString(this, "product_name") };
        String title = "";

        TextView point_one = findViewById(R.id.point_one);
        // Optional views are null-checked, so layouts without them still work; the main title and
        // close button are assumed present.
        if (point_one != null) {
            point_one
                    .setText(StringFormatter
                            .format(getString(R.string.multi_license_popup_point_one),
                                    values));
        }

        // 0: multi-license info, 1: flex device info
        if (info == 0) {
            final String totalNumberOfDevices = StorageSettings.getInstance(
                    getApplicationContext()).getTotalLicenses();
            // The total license count from storage becomes the single argument for the
            // multi-license title.
            final String[] vals = new String[] { totalNumberOfDevices };
            title = StringFormatter.format(
                    getString(R.string.multi_license_popup_title), vals);
        } else if (info == 1) {
            title = getString(R.string.flex_popup_title);
            if (mPointContainer != null) {
                mPointContainer.setVisibility(View.GONE);
            }
            if (mTitleSub != null) {
                mTitleSub.setText(R.string.flex_popup_sub_title);
            }
            if (mFooter != null) {
                mFooter.setText(R.string.flex_popup_footer);
            }
        }
        mTitleMain.setText(title);
        final Button close_btn = findViewById(R.id.close);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
    }
}
