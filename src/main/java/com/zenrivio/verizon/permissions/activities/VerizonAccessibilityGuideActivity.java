/*
 * Shows the accessibility guide as a fragment in a container with id 1. Cancel simply finishes,
 * while confirm hands control to onGuideConfirmed from the base activity.
 */
package com.zenrivio.verizon.permissions.activities;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenrivio.ap.app.AccessibilityGuideBaseActivity;
import com.zenrivio.fragments.VZWAccessibilityGuideDialog;
import com.zenrivio.widget.FrameLayout;

public class VerizonAccessibilityGuideActivity extends AccessibilityGuideBaseActivity implements VZWAccessibilityGuideDialog.Listener {

    private static final String TAG = VerizonAccessibilityGuideActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout container = new FrameLayout(this);
        container.setId(1);
        setContentView(container);

        VZWAccessibilityGuideDialog dialog = new VZWAccessibilityGuideDialog();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(container.getId(), dialog);
        ft.show(dialog);
        ft.commit();
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onConfirm() {
        // Leaves finishing and further steps to onGuideConfirmed in the base activity; this class
        // only forwards the dialog's confirm callback.
        onGuideConfirmed();
    }
}
