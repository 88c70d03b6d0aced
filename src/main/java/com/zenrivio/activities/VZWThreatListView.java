/*
 * A threat list screen that reuses ThreatListView but sets its own title and adjusts the banner.
 * updateBanner shows an OK icon and hides the empty-list view when there are no threats, and an
 * orange icon otherwise. If the launch intent carries "Nopermission" with that same value,
 * compared ignoring case, the banner title is replaced with the no-threats text.
 */
package com.zenrivio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.vsmandroid.ThreatListView;
import com.quavevex.suite.R;

public class VZWThreatListView extends ThreatListView implements
        ActionBarCallback, ActivityPluginCallback {

    @Override
    public void onCreate(Bundle aSavedInstance) {
        super.onCreate(aSavedInstance);
        setTitle(getResources().getString(R.string.vsm_str_title_ods_summary));
    }

    @Override
    protected void updateBanner() {
        // The base banner is drawn first, so the image and title set below override whatever it
        // chose.
        super.updateBanner();
        ImageView bannerImage = (ImageView) findViewById(R.id.id_banner_image);
        TextView title = (TextView) findViewById(R.id.id_banner_title);
        if (threats.isEmpty()) {
            findViewById(android.R.id.empty).setVisibility(View.GONE);
            bannerImage.setImageResource(R.drawable.ic_ok);
        } else {
            bannerImage.setImageResource(R.drawable.ic_scansummaryorange);
        }
        Intent intent = getIntent();
        // hasExtra is checked first so getStringExtra is never called for an intent that lacks the
        // key.
        if (intent != null && intent.hasExtra("Nopermission")
                && intent.getStringExtra("Nopermission").equalsIgnoreCase("Nopermission")) {
            title.setText(R.string.no_threats_found);
        }
    }
}
