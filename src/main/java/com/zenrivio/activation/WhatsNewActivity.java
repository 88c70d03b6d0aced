/*
 * Shows a what's-new list of product features built from parallel resource arrays, with a done
 * button as the only way to close it because back is ignored. onCreate sets the layout and then
 * binds the title, button and list. loadFeatures builds the items and uses FeatureFilter to decide
 * whether the first entry is shown.
 */
package com.zenrivio.activation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.provider.Product;
import com.zenrivio.unifiedregistration.resources.R;
import com.ixsarix.activities.WhatsNewFeatureAdapter;
import com.ixsarix.utils.StringFormatter;

import java.util.ArrayList;
import java.util.List;

public class WhatsNewActivity extends BaseActivity implements ActionBarCallback, ActivityPluginCallback {
    private View.OnClickListener finishClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            finish();
        }

    };

    @Override
    public void onBackPressed() {
        // the back key is ignored on this screen
    }

    /**
     * Reads a branding flag once. Only index 0 can be hidden, and it is shown when the flag is
     * missing because the default is true.
     */
    private static class FeatureFilter {
        private boolean downloadAppOnly;

        public FeatureFilter(Context context) {
            BrandingStore brandingStore = (BrandingStore)new BrandingStoreLoader(context).getStore("global.misc");
            downloadAppOnly = brandingStore.getBoolean("init_scan_download_app_only", true);
        }

        public boolean isFeatureVisible(int index) {
            return (index == 0 ? downloadAppOnly : true);
        }
    }

    private List<FeatureItem> loadFeatures() {
        String[] titles = getResources().getStringArray(R.array.whats_new_page_feature_title);
        String[] subTitles = getResources().getStringArray(R.array.whats_new_page_feature_sub);
        TypedArray icons = getResources().obtainTypedArray(R.array.whats_new_page_feature_icon);
        // Every sub-title is formatted with the product name as its only parameter.
        String[] params = new String[]{Product.getString(this, "product_name")};

        List<FeatureItem> features = new ArrayList<FeatureItem>();
        FeatureFilter filter = new FeatureFilter(this);
        // The title array sets the count, so the sub-title and icon arrays need at least as many
        // entries, and a missing icon resolves to 0. With the first entry filtered out, three
        // titles give two items.
        for (int index = 0; index < titles.length; ++index) {
            if (filter.isFeatureVisible(index)) {
                features.add(new FeatureItem(titles[index],
                        StringFormatter.format(subTitles[index], params),
                        icons.getResourceId(index, 0)));
            }
        }

        // The typed array is released after the loop and must not be read afterwards.
        icons.recycle();

        return features;
    }

    /**
     * Binds the screen: it bolds the title, wires the done button to finish and fills the list. It
     * must run after setContentView, or the view lookups return null.
     */
    private void redirectToOnboardingIfNeeded() {
        TextView title = (TextView)findViewById(R.id.ScreenTitle);
        Button doneButton = (Button)findViewById(R.id.action_done);
        ListView listView = (ListView)findViewById(R.id.features_list);

        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        doneButton.setOnClickListener(finishClickListener);
        List<FeatureItem> features = loadFeatures();
        listView.setAdapter(new WhatsNewFeatureAdapter(
                getApplicationContext(), this, features));
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whats_new_screen);
        // Keeps a dialog-style window from closing on an outside touch, so the done button stays
        // the exit. The call is available only from Honeycomb on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(false);
        }

        redirectToOnboardingIfNeeded();
    }
}
