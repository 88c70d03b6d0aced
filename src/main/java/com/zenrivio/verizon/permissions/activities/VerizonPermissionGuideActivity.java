/*
 * Shows a single permission dialog for the permissions listed in the "permissions" intent extra,
 * choosing it by the most severe status among them. A missing or empty extra, or an overall
 * PERMISSION_ACCEPTED status, finishes the activity at once without setting a result. The dialog
 * fragment reports back through PermissionFlowListener, and the activity turns that into RESULT_OK
 * or RESULT_CANCELED for its caller. It never requests permissions itself.
 */
package com.zenrivio.verizon.permissions.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.PermissionGuideActivity;
import com.zenrivio.verizon.permissions.PermissionFlowListener;
import com.zenrivio.verizon.permissions.fragments.NeverAskPermissionDialogFragment;
import com.zenrivio.verizon.permissions.fragments.PermissionDialogFragment;
import com.zenrivio.verizon.permissions.fragments.PermissionNeededDialogFragment;
import com.zenrivio.verizon.vpn.utils.VZPermissionUtil;
import com.zenrivio.widget.FrameLayout;

public class VerizonPermissionGuideActivity extends PermissionGuideActivity implements PermissionFlowListener {

    private static final String TAG = VerizonPermissionGuideActivity.class.getSimpleName();
    private FrameLayout container;
    /**
     * Filled from the intent in handleIntentPermissions before getOverallPermissionStatus iterates
     * over it; it is non-null and non-empty whenever that loop runs.
     */
    private String[] requestedPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContainer();
        handleIntentPermissions();
    }

    private void showDialogFragment(PermissionDialogFragment dialogFragment) {
        Logger.debug(TAG, "Loading " + dialogFragment.getClass().getSimpleName());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(container.getId(), dialogFragment);
        ft.show(dialogFragment);
        ft.commit();
    }

    private void initContainer() {
        container = new FrameLayout(this);
        container.setId(1);
        setContentView(container);
    }

    private void handleIntentPermissions() {
        Intent intent = getIntent();
        requestedPermissions = intent.getStringArrayExtra("permissions");
        // A null or zero-length extra finishes at once, so the dialog code never sees an empty
        // array.
        if (requestedPermissions != null && requestedPermissions.length > 0) {
            showPermissionDialog();
        }
        else {
            finish();
        }
    }

    private void showPermissionDialog() {
        VZPermissionUtil.PermissionStatus permissionStatus = getOverallPermissionStatus();
        Logger.debug(TAG, "Permission severity: " + permissionStatus);
        switch(permissionStatus){
            case NEVER_ASK_PERMISSION_AGAIN:
                NeverAskPermissionDialogFragment neverAskPermissionDialogFragment = new NeverAskPermissionDialogFragment();
                showDialogFragment(neverAskPermissionDialogFragment);
                break;
            case PERMISSION_NEEDED:
                PermissionNeededDialogFragment permissionNeededDialogFragment = new PermissionNeededDialogFragment();
                showDialogFragment(permissionNeededDialogFragment);
                break;
            // PERMISSION_ACCEPTED and any unlisted status finish without calling setResult,
            // leaving the default result.
            case PERMISSION_ACCEPTED:
            default:
                finish();
                break;
        }
    }

    /**
     * Starts from PERMISSION_ACCEPTED and replaces it only with a strictly higher getSeverity(),
     * so on a tie the earlier status stays. If no permission scores above PERMISSION_ACCEPTED,
     * that is the result.
     */
    private VZPermissionUtil.PermissionStatus getOverallPermissionStatus() {
        VZPermissionUtil.PermissionStatus worstStatus = VZPermissionUtil.PermissionStatus.PERMISSION_ACCEPTED;
        for (String p : requestedPermissions) {
            VZPermissionUtil.PermissionStatus status = VZPermissionUtil.getPermissionStatus(this, p);
            worstStatus = status.getSeverity() > worstStatus.getSeverity() ? status : worstStatus;
        }
        return worstStatus;
    }

    @Override
    public void onPermissionRequestAccepted() {
        // Only reports acceptance to the caller, which is left to make the actual permission
        // request.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCustomActivityResult(int requestCode, int resultCode, Intent data) {
        // Finishes after the base handling without calling setResult here, so the result is
        // whatever was set earlier, or the default.
        super.onCustomActivityResult(requestCode, resultCode, data);
        Logger.debug(TAG, "Inside onCustomActivityResult");
        finish();
    }

    @Override
    public void onPermissionRequestCancelled() {
        setResult(RESULT_CANCELED);
        finish();
    }

}
