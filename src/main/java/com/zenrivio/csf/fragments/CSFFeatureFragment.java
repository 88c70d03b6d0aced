/*
 * Entry tile for the call-blocking feature, which checks for missing permissions before it runs
 * its action. startActions calls getPermissions, which asks CSFComponent only on devices with
 * telephony, and hands the missing set to startPermissionGuide. When nothing is missing,
 * performAction runs at once. Otherwise the permission-guide activity opens, and performAction
 * runs later from onActivityResult if the guide returns RESULT_OK under request code 123.
 * onInitialize picks the title by Android version.
 */
package com.zenrivio.csf.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.telephony.TelephonyManager;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.csf.CSFComponent;
import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.resources.R;
import com.zenrivio.utils.PermissionUtils;

public class CSFFeatureFragment extends FeatureFragment {
	
    private boolean startPermissionGuide(String[] missingPermissions){
        
        // Returning false tells startActions there is nothing to grant, so it runs the action at
        // once.
        if (missingPermissions == null || missingPermissions.length == 0){
            return false;
        }
        
        Bundle args = new Bundle();
        
        args.putString("title", getString(R.string.csf_permission_tutorial_title));
        String desc = null;
        // One missing permission gets the singular description; two or more get the plural one.
        if(missingPermissions.length > 1){
        	desc = getString(R.string.csf_permission_tutorial_desc);
        } else {
        	desc = getString(R.string.csf_permission_tutorial_desc_one);
        }
        args.putString("description", desc);
        args.putStringArray("permissions", missingPermissions);
        args.putString("Trigger", "Block Calls");
        Intent intent = new Intent("mcafee.intent.action.permission_guide");
        // If the guide activity is already in the task, the activities above it are cleared rather
        // than a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(args );
        
        // 123 must match the check in onActivityResult, or the action never runs after the guide
        // finishes.
        startActivityForResult(intent, 123);
        return true;
    }
    
    private boolean hasTelephony(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        PackageManager packageManager = context.getPackageManager();
        // Either a real phone type or the declared telephony system feature counts as having
        // telephony.
        return (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) || 
        		(null != packageManager && 
				packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY));
    }

	@Override
	protected void startActions() {
		String[] requiredPermissions = getPermissions();
        FragmentActivity activity = getActivity();
        // Without an activity neither the guide nor the action runs.
        if ( activity != null && !startPermissionGuide(PermissionUtils.getMissingPermissions(
                activity, requiredPermissions))){
            performAction();
        }
		
	}

	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
		// Below KitKat the title is the plain module name; from KitKat on it is the variant
		// without SMS.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
			titleText = context.getString(R.string.csf_module_name);
		else
			titleText = context.getString(R.string.csf_module_name_with_no_sms);
	}
	
	@Override
	public String[] getPermissions(){
        // Stays null when the fragment is detached or the device has no telephony.
        String[] result = null;
        if(null != getActivity()) {
            Context context = getActivity().getApplicationContext();
            if (hasTelephony(context)) {
                result = CSFComponent.requiredPermissions(context);
            }
        }    
		return result;
	}

	
	public String	getTrigger(){
		return "Block Calls";
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setBackgroundResource(R.drawable.bg_entry_last);
	}
	
	 @Override
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        // Any other request code or result leaves the action unrun, and exceptions thrown by
	        // performAction here are only logged.
	        if(requestCode == 123
	                && resultCode == Activity.RESULT_OK){
	            try{
	                performAction();
	            }catch(Exception e){
	                Tracer.error(CSFFeatureFragment.class.getSimpleName(), "request permission failed", e);
	            }
	        }
	    }
}
