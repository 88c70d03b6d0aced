/*
 * Shows a loading dialog, then on a background thread loads notice links and opens one of them in
 * a viewer activity, and finally dismisses the dialog and reports completion. execute is the entry
 * point. When there is no activity, or registration storage is null, it finishes at once without
 * loading. Errors while loading links or launching the viewer are swallowed, so the dialog is
 * still dismissed afterwards.
 */
package com.zenrivio.datareport;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zenrivio.activation.fragments.EulaInfo;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.provider.Product;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.monetization.resources.R;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.ixsarix.utils.EulaScheduler;
import com.ixsarix.utils.QuaveVexIntents;

public class EulaUpgradeTaskFragment extends TaskFragment {
    /**
     * The host activity's intent action picks the link: the view-license action selects the
     * license URL, and any other action selects the privacy URL.
     */
    private void openNotice(EulaInfo fragment) {
        try {
            Activity activity = getActivity();
            if (activity != null) {
                String surl = null;
                String action = activity.getIntent().getAction();
                if (TextUtils.equals(action, QuaveVexIntents.VIEW_LICENSE_AGREEMENT.toString())) {
                    surl = fragment.getLicenseUrl();
                } else {
                    surl = fragment.getPrivacyUrl();
                }
                
                Intent viewNoticeIntent = new Intent();
                viewNoticeIntent.setAction(Intent.ACTION_VIEW);
                viewNoticeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                viewNoticeIntent.setData(Uri.parse(surl));
                activity.startActivity(viewNoticeIntent);
            }
        } catch (Exception e) {
        }
        
        // Sits outside the try block, so completion is reported even when the activity is gone or
        // startActivity throws.
        notifyFinished();
    }
    
    /**
     * A failed load is ignored, so openNotice still runs with whatever the EulaInfo holds.
     */
    private void ensureInitialized(Context context) {
        final EulaInfo eulaUpgradeFragment = new EulaInfo(context);
        try{
            final EulaScheduler eulaScheduler = new EulaScheduler(context);
            eulaUpgradeFragment.load(eulaScheduler);
        } catch( Exception e ){
        }
        openNotice(eulaUpgradeFragment);
    }

    @Override
    public void notifyFinished() {
        // Id 1 is the progress dialog shown in execute.
        dismissDialog2(1);
        super.notifyFinished();
    }
    
    @Override
    protected Dialog createDialog(int id) {
        Dialog dialog = null;
        Activity activity = getActivity();
        if (null == activity) {
            return dialog;
        } 
        
        // Only id 1 builds the non-cancelable progress dialog here; every other id goes to the
        // base class.
        if (1 == id) {
            ProgressDialog progressDialog = new ProgressDialog(activity);
            dialog = progressDialog;
            progressDialog.setTitle(Product.getString(activity, "product_name"));
            progressDialog.setMessage(activity.getString(R.string.loading));
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        } else {
            return super.createDialog(id);
        }
        return dialog;
    }

    @Override
    public void execute() {
        showDialog2(1);
        final Activity activity = getActivity();
        if (activity != null) {
            if (null != RegistrationStorage.getInstance(activity)) {
                // The EulaInfo load and the viewer launch run off the calling thread, using the
                // activity captured above.
                BackgroundExecutor.execute(new Runnable() {
                    
                    @Override
                    public void run() {
                        ensureInitialized(activity);
                    }
                });
            } else {
                notifyFinished();
            }
        } else {
            notifyFinished();
        }
    
    }
}
