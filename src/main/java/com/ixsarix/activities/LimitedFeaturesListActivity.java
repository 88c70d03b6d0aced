/*
 * Shows a list of feature rows and marks each one by its configuration. onCreate loads the
 * features_limited layout, then calls showFeatureStatus once per row, pairing a row view id with a
 * FeatureConfig from WSFeatureConfig or MSSComponentConfig. Rows whose feature is not
 * enabled-and-allowed are hidden, and the rest get a tick or cross image.
 */
package com.ixsarix.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zenrivio.app.BaseActivity;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.FeatureConfig;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.dataStorage.WSFeatureConfig;

public class LimitedFeaturesListActivity extends BaseActivity
{
    /**
     * setContentView must have run first, because the row is looked up by id in the current
     * layout. A visible row must also contain a FeatureImage child.
     */
    public void showFeatureStatus(int layout, FeatureConfig cfg)
    {
        View row = findViewById(layout);

        // Both checks use the application context. A GONE row takes no space, so the list closes
        // up around it.
        if(cfg.isEnabledAndAllowed(getApplicationContext()) == false)
        {
            row.setVisibility(View.GONE);
        }
        else
        {
            ImageView iv = (ImageView)row.findViewById(R.id.FeatureImage);

            // A visible row shows the tick when isEnabled is true and the cross otherwise.
            if(cfg.isEnabled(getApplicationContext()))
            {
                iv.setImageResource(R.drawable.ws_feature_tick);
            }
            else
            {
                iv.setImageResource(R.drawable.ws_feature_cross);
            }
        }
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setTitle( DataStorage.getInstance(this.getApplicationContext()).getAppTitle());
        
        setContentView(R.layout.features_limited);
        
        // Calls run in this order, and calls that share a row id act on the same view, so the last
        // of them decides that row's visibility or image.
        showFeatureStatus(R.id.BackupLayout,WSFeatureConfig.EMainMenu_BackupData);
        showFeatureStatus(R.id.AALayout,MSSComponentConfig.EAppAlert);
        showFeatureStatus(R.id.VSMLayout,MSSComponentConfig.EVSM);
        showFeatureStatus(R.id.CSFLayout,MSSComponentConfig.ECSF);
        showFeatureStatus(R.id.RestoreLayout,WSFeatureConfig.EMainMenu_Restore);
        showFeatureStatus(R.id.UploadMediaLayout,WSFeatureConfig.EMainMenu_UploadMedia);
        showFeatureStatus(R.id.LocateLayout,WSFeatureConfig.ETrack_Location);
        showFeatureStatus(R.id.TrackLayout,WSFeatureConfig.ETrack_SIM);
        showFeatureStatus(R.id.LockLayout,WSFeatureConfig.ELock_Device);
        showFeatureStatus(R.id.WipeLayout,WSFeatureConfig.EMainMenu_SecurePhone);
        showFeatureStatus(R.id.SALayout,MSSComponentConfig.ESiteAdvisor);
        showFeatureStatus(R.id.SALayout,MSSComponentConfig.EWiFiProtection);
        showFeatureStatus(R.id.WearLayout,MSSComponentConfig.EWear);
    }
}
