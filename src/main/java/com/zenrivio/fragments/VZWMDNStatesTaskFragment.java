/*
 * Handles the phone-number (MDN) step of the wireless setup flow, asking for phone permission
 * first when needed. handleWirelessFlow runs the MDN checks right away when READ_PHONE_STATE is
 * granted and either phone state is available or an MDN is already stored. Otherwise it opens the
 * permissions guide after a delay and picks up the result in onActivityResult under request code
 * 10005. The checks run on a background executor: they store the resolved MDN, cancel the
 * permission notification, run MdnStateChecker and then call notifyFinished. A refused permission
 * shows a notification, starts the MMS services and closes every activity.
 */
package com.zenrivio.fragments;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;

import com.zenrivio.activities.ActivityHelper;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.ixsarix.utils.DeviceUtils2;
import com.zenrivio.provisioning.MmsServiceLauncher;
import com.zenrivio.utils.MdnWithSource;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.utils.StyleUtils;
import com.zenrivio.verizon.mdn.MdnStateChecker;
import com.zenrivio.verizon.notifications.PermissionNotification;
import com.zenrivio.verizon.permissions.activities.ConsolidatedPermissionsGuideActivity;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.CommonPhoneUtils;

public class VZWMDNStatesTaskFragment extends VerizonTaskFragment
{
    private static final String logTag = VZWMDNStatesTaskFragment.class.getSimpleName();
    /**
     * Runs off the UI thread; only the MDN storing step checks that the fragment still has an
     * activity.
     */
    private void runMdnStateChecks()
    {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run()
            {
                FragmentActivity activity = getActivity();
                
                if (activity != null && hasPhonePermission())
                {
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.log(logTag, "executing FIDO");
                    }
                    storeFidoMdn(activity);
                }
                // The number is read only so it can be logged.
                String mdnNumber = StyleUtils.getMdnNumber(getActivity());
                Logger.log(logTag, "mdnNumber = "+mdnNumber);
                
                cancelPermissionNotification();
                checkMdnChanged();
                // Completion is signalled only after the MDN change check has returned.
                notifyFinished();
            }});
    }

    private void checkMdnChanged()
    {
        Logger.log(logTag, "Checking MDN changed or not");
        MdnStateChecker mdnStateChecker = new MdnStateChecker(getContext());
        mdnStateChecker.check(false);
    }

    private void exitTask()
    {
        // closeAll runs first, then the host activity is finished as well.
        ActivityHelper.closeAll(getActivity());
        getActivity().finish();
    }

    private boolean hasPhonePermission()
    {
        String[] phonePermissions = getPhonePermissions();
        return PermissionUtils.hasPermissions(getActivity(), phonePermissions);
    }

    private void launchPermissionGuide()
    {
        // The guide opens after 2000 ms; its result comes back under request code 10005, which
        // onActivityResult matches.
        TaskRunner.runDelayed(new Runnable() {
            
            @Override
            public void run()
            {
                Intent intent = new Intent(getActivity(), ConsolidatedPermissionsGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(intent, 10005);
            }
        }, 2000l);
    }

    private String[] getPhonePermissions()
    {
        return new String[]{android.Manifest.permission.READ_PHONE_STATE};
    }

    private void showPhonePermissionNotification()
    {
        Logger.log(logTag, "Show request phone permission notification");
        PermissionNotification notification = new PermissionNotification(getActivity());
        notification.show();
    }

    private void launchMainScreen()
    {
        // Start the MMS services and close this task
        Logger.log(logTag, "Launching main screen and starting MMSServices");
        MmsServiceLauncher.getInstance(getActivity()).start();
        exitTask();
    }

    private void cancelPermissionNotification()
    {
        Logger.log(logTag, "Phone permission present. Cancel notification");
        PermissionNotification notif = new PermissionNotification(getContext());
        notif.cancel();
    }


    private void storeFidoMdn(Activity activity) {
        // Without the named package the stored MDN is left unchanged.
        boolean mipsPresent = CommonPhoneUtils.isPackageInstalled(activity.getApplicationContext(), "com.pelvatix.mips.services");
        if (mipsPresent)
        {
            StyleUtils.MdnSourceResolver mdnSource = new StyleUtils.MdnSourceResolver(getActivity());
            MdnWithSource mdnWithSource = mdnSource.resolve(getActivity());

            if (Logger.isLoggable(logTag, 3))
            {
                Logger.log(logTag, "Result FIDO Mdn " + (mdnWithSource != null ? mdnWithSource.toString() : "NULL"));
            }

            // A null or empty resolved number stores an empty string, overwriting any earlier MDN.
            if (mdnWithSource != null && !TextUtils.isEmpty(mdnWithSource.getMdnNumber()))
            {
                StorageSettings.getInstance(getActivity()).setMdn(mdnWithSource.getMdnNumber());
            }
            else
            {
                StorageSettings.getInstance(getActivity()).setMdn("");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(logTag, "requestCode = "+requestCode);
        switch(requestCode)
        {
            case 10005:
                // An abort extra set to true closes the activity without storing anything.
                if(data != null && data.hasExtra("permission_abort") && data.getBooleanExtra("permission_abort", false))
                {
                    getActivity().finish();
                }
                else
                {
                    if(PermissionUtils.hasPermission(getActivity(), android.Manifest.permission.READ_PHONE_STATE))
                    {
                        Logger.log(logTag, "Phone permission granted. Calling handleMDNStates");
                        // The requested flag is saved on both the granted and the refused path.
                        StorageSettings.getInstance(getActivity()).setPermissionRequested(true);
                        
                        runMdnStateChecks();
                    }
                    else
                    {
                        Logger.log(logTag, "Phone permission denied");
                        StorageSettings.getInstance(getActivity()).setPermissionRequested(true);
                        
                        // handle failure case
                        showPhonePermissionNotification();
                        
                        // A refused permission still starts the services and exits, so setup goes
                        // on without an MDN check.
                        launchMainScreen();
                    }
                }
                break;
        }
    }

    @Override
    public void handleWirelessFlow()
    {
        boolean isPhoneStatePermissionPresent = hasPhonePermission();
        Logger.log(logTag, "isPhoneStatePermissionPresent = "+isPhoneStatePermissionPresent);
        // Example: permission granted, phone state unavailable but an MDN stored, so the checks
        // run; with no permission the guide opens either way.
        if (isPhoneStatePermissionPresent && (DeviceUtils2.isPhoneStateAvailable(getActivity()) || StorageSettings.getInstance(getActivity()).isMdnStored()))
        {
            runMdnStateChecks();
        }
        else
        {
            launchPermissionGuide();
        }
    }
}
