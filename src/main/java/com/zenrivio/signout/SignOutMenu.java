/*
 * Signs the user out from a menu item and reports the sign-out to analytics. performAction shows a
 * progress dialog that cannot be cancelled. On a background thread it then sends the sign-out
 * report and calls the callback's signOut. Back on the UI thread it dismisses the dialog and calls
 * onSignOutFinished. The callback is a SignOutHandler created in onCreateView, and
 * onPrepareOptionsMenu asks it whether to show the item, so onCreateView has to run before either
 * of these methods.
 */
package com.zenrivio.signout;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.android.logging.BackgroundTask;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.MenuFragment;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.provider.Product;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;

public class SignOutMenu extends MenuFragment {
    /**
     * signOut is called on a background thread, onSignOutFinished on the UI thread after it, and
     * isSignOutAvailable each time the options menu is prepared.
     */
    public interface SignOutCallback {
        public void signOut();
        public void onSignOutFinished();
        public boolean isSignOutAvailable();
    }
    
    private ProgressDialog progressDialog;
    /**
     * Assigned only in onCreateView; performAction, its background task and onPrepareOptionsMenu
     * all dereference it without a null check.
     */
    private SignOutCallback signOutCallback = null;
    
    // Consumes the search key so it does not act on the progress dialog.
    private static final DialogInterface.OnKeyListener searchKeyListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only the search key is reported as handled; every other key goes to the dialog,
            // which cannot be cancelled anyway.
            return KeyEvent.KEYCODE_SEARCH == keyCode;
        }
        
    };
    
    /**
     * Returns null when the fragment has no activity, so callers check for null before show and
     * dismiss.
     */
    private ProgressDialog createProgressDialog() {
        Activity activity = getActivity();
        if (null == activity) {
            return null;
        }
        
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setTitle(R.string.menu_signout);
        dialog.setMessage(activity.getText(R.string.signing_out));
        dialog.setIndeterminate(false);
        // Not cancelable and not dismissed by outside touches, so the dialog stays up until the
        // UI-thread runnable in performAction dismisses it.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(searchKeyListener);
        dialog.setCanceledOnTouchOutside(false);
        
        return dialog;
    }
    
    /**
     * Sends nothing when detached or when the tracker is disabled. Otherwise it always adds the
     * fixed event, category, action, feature and interactive fields, and adds the product fields
     * only when they have a value.
     */
    private void reportSignOut() {
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        
        Context appContext = activity.getApplicationContext();
        ReportClient tracker = new ReportTrackerImpl(appContext);
        if (!tracker.isEnabled()) {
            return;
        }
        
        final String TYPE_SIGHOUT = "event";
        final String CATEGORY_SIGNOUT = "Lifecycle";
        final String ACTION_SIGNOUT = "Signed Out";
        final String KEY_EVENT = "event";
        final String KEY_CATEGORY = "category";
        final String KEY_ACTION = "action";
        final String KEY_FEATURE = "feature";
        final String FEATURE_GENERAL = "General";
        final String KEY_PRODUCT_AFFILIATE = "Product_Affiliate";
        final String KEY_PRODUCT_PACKAGE = "Product_Package";
        final String KEY_PRODUCT_LICENSE = "Product_License";
        final String KEY_PRODUCT_CHANNEL_BRANDING= "Product_Channel_Branding";
        final String KEY_INTERACTIVE = "interactive";

        Report report = ReportFactory.create(TYPE_SIGHOUT);
        report.putField(KEY_EVENT, "lifecycle_signout");
        report.putField(KEY_CATEGORY, CATEGORY_SIGNOUT);
        report.putField(KEY_ACTION, ACTION_SIGNOUT);
        report.putField(KEY_FEATURE, FEATURE_GENERAL);
        // Stored as the string "true", not as a boolean.
        report.putField(KEY_INTERACTIVE, String.valueOf(true));
        
        // TextUtils.isEmpty treats null and "" alike, so a missing affiliate id leaves the field
        // out of the report entirely.
        String value = Product.getString(appContext, "product_affid");
        if (!TextUtils.isEmpty(value)) {
            report.putField(KEY_PRODUCT_AFFILIATE, value);
        }
        
        ConfigManager config = ConfigManager.getInstance(appContext);
        value = config.getProductPackage();
        if (!TextUtils.isEmpty(value)) {
            report.putField(KEY_PRODUCT_PACKAGE, value);
        }
        
        // License type codes: 0 not set, 1 trial, 2 free, 3 and 4 paid.
        // A license code outside 0 to 4 adds no license field at all.
        int licType = config.getLicenseTypeOrDefault();
        if (licType == 2) {
            report.putField(KEY_PRODUCT_LICENSE, "Free");
        } else if (licType == 1) {
            report.putField(KEY_PRODUCT_LICENSE, "Trail");
        } else if (licType == 3
                || licType == 4) {
            report.putField(KEY_PRODUCT_LICENSE, "Paid");
        } else if (licType == 0) {
            report.putField(KEY_PRODUCT_LICENSE, "Not Set");
        }
        
        // The store may be absent, and the default "" for bid is then filtered out by the isEmpty
        // check, so no branding field is sent in either case.
        BrandingStore branding = (BrandingStore) new BrandingStoreLoader(appContext).getStore("branding.referrer");
        if (null != branding) {
            String bid = branding.getString("bid", "");
            if (!TextUtils.isEmpty(bid)) {
                report.putField(KEY_PRODUCT_CHANNEL_BRANDING, bid);
            }
        }
        
        tracker.report(report);
    }
    
    @Override
    public boolean performAction() {
        final Activity activity = getActivity();
        if (null == activity) {
            // Still returns true, so the menu treats the click as handled even though no sign-out
            // runs.
            Logger.error("SignOutMenu", "singOut with invalid context");
            return true;
        }
        
        progressDialog = createProgressDialog();
        if (null != progressDialog) {
            progressDialog.show();
        }
        
        // The report is sent before signOut, and both run in that order off the UI thread; only
        // the dialog and the finish callback go back to the UI thread.
        BackgroundExecutor.execute(new BackgroundTask("SignOut", "do") {

            @Override
            public void run() {
                reportSignOut();
                signOutCallback.signOut();
                
                // Uses the activity captured at click time rather than getActivity, so the hop to
                // the UI thread does not depend on the fragment still being attached.
                activity.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        if (null != progressDialog) {
                            progressDialog.dismiss();
                            // Clearing the field keeps a later dismiss from acting on a dialog
                            // that is already closed.
                            progressDialog = null;
                        }
                        
                        signOutCallback.onSignOutFinished();
                    }
                    
                });
            }
            
        });
        
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        signOutCallback = new SignOutHandler(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        
        // The base class prepares the menu first, then this override only toggles the visibility
        // of its own item.
        super.onPrepareOptionsMenu(menu);
        
        MenuItem item = menu.findItem(menuId);
        if (null != item) {
            item.setVisible(signOutCallback.isSignOutAvailable());
        }
    }
}
