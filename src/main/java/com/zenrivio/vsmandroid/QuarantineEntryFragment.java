/*
 * Shows the quarantine entry tile that opens the quarantine list. The tile is enabled only when
 * the base feature check passes, the quarantine manager exists, the fragment is attached and at
 * least one item is quarantined. The manager is looked up in onCreate; the fragment registers with
 * it in onStart and removes itself in onStop. refreshState runs on each resume, and license
 * changes reset the summary text in a posted task.
 */
package com.zenrivio.vsmandroid;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.utils.LicenseChangeListener;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.sdk.QuarantineManager;
import com.zenrivio.vsm.sdk.SdkRegistry;

public class QuarantineEntryFragment extends FeatureFragment implements
        LicenseChangeListener {
    /**
     * Obtained from SdkRegistry in onCreate and may be null; each use checks it first.
     */
    private QuarantineManager quarantineManager = null;

    @Override
    public void onStop() {
        super.onStop();

        if (quarantineManager != null) {
            quarantineManager.removeListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshState();
    }

    public void refreshState() {
        setEnabled(canUseFeature());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SdkRegistry sdkRegistry = SdkRegistry.getInstance(getActivity());
        quarantineManager = (QuarantineManager) sdkRegistry.getService("sdk:QuarantineMgr");
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        featureUri = context.getString(R.string.feature_vsm);
        iconResId = R.drawable.vsm_quarantine;
        disabledIcon = R.drawable.vsm_quarantine_disabled;
        titleText = context.getText(R.string.vsm_str_quarantined_entry_title);
        summaryText = context.getText(R.string.vsm_str_quarantined_entry_desc);
        // The tile's target is named by its class string and placed in the subPane container on
        // the VSM back stack.
        actionFragmentName = "com.zenrivio.vsmandroid.QuarantineListFragment";
        actionFragmentId = R.id.subPane;
        actionFragmentStack = "VSMStack";
    }

    @Override
    public void onStart() {
        super.onStart();

        if (quarantineManager != null) {
            quarantineManager.addListener(this);
        }
    }

    @Override
    protected boolean canUseFeature() {
        // The null and attachment checks come first, so getCount is only called on an existing
        // manager while the fragment is attached.
        return super.canUseFeature() && quarantineManager != null
                && getActivity() != null
                // check quarantined files
                && quarantineManager.getCount() > 0;
    }

    @Override
    public void onLicenseChanged() {
        super.onLicenseChanged();

        // Posted, then checked for a live activity and view, since the fragment may be detached by
        // the time it runs; the summary is reset to summaryText with its compound drawables
        // removed.
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                View view = getView();
                if (activity != null && view != null) {
                    TextView summary = (TextView) view.findViewById(R.id.summary);
                    summary.setText(summaryText);
                    summary.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        });
    }
}
