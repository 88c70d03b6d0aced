/*
 * Shows the allowed-list screen for the firewall's WhiteList service, with a checkbox whose state
 * is kept in the "csf.settings" preferences under CSF_WHITELIST_INCLUDE_CONTACTS. The base
 * fragment drives list loading. This class supplies the adapter, layout, model key and service
 * choice, and binds each row through bindRow. When the view is created it takes one of two paths:
 * if a wipe is in progress it disables the checkbox and shows a toast, otherwise it sets up the
 * empty view, restores the checkbox, titles the page and sends a screen report. Each click on the
 * checkbox writes its current state back through isSmsInboxEmpty.
 */
package com.zenrivio.csf.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.csf.CSFComponent;
import com.zenrivio.csf.frame.BWItem;
import com.zenrivio.csf.frame.FirewallFrame;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportSender;
import com.zenrivio.report.ReportSenderImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.SettingsStorage;

public final class WhiteListFragment extends AbsBWListFragment implements View.OnClickListener{

    /**
     * Adapter that inflates csf_bw_item rows and hands each row to the shared bindRow helper.
     */
    protected class WhiteListAdapter extends BWListAdapter {

        public WhiteListAdapter(Context context) {
            super(context);
        }
        
        @Override
        protected int getItemLayoutId() {
            return R.layout.csf_bw_item;
        }

        @Override
        protected void bindItem(int position, View view) {
            // The cast requires every entry in items at a requested position to be a BWItem.
            bindRow(view, (BWItem) items[position]);
        }
    }

    @Override
    protected int getModelKey() {
        // The key depends only on the class name, so every instance of this fragment uses the same
        // key.
        return WhiteListFragment.class.getName().hashCode();
    }

    @Override
    protected AbsListModelFragment.ModelAdapter<BWItem> createAdapter() {
        return new WhiteListAdapter(getActivity());
    }

    @Override
    protected FirewallFrame.Service getProvider() {
        // Ties this list to the WhiteList service that FirewallFrame manages.
        return FirewallFrame.Service.WhiteList;
    }

    @Override
    public String[] getPermissions() {
        return CSFComponent.requiredPermissions(getActivity());
    }

    @Override
    public String getTitle() {
        return "Block Calls";
    }

    @Override
	protected int getLayoutResId() {
        Logger.debug("WhiteListFragment", "getContentViewResourceId () ========");
		return R.layout.csf_list_with_whitelist;
	}
	
	@Override
	public void onClick(View v) {
        // Base handling runs first, and the preference is then stored only when the clicked view
        // is the include-contacts checkbox.
        super.onClick(v);
        if(R.id.csf_include_contacts == v.getId()) {
            isSmsInboxEmpty();
        }
	}

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState); 
        
        Logger.debug("WhiteListFragment", "onViewCreated ++++++++");
        // During a wipe the checkbox is disabled and none of the setup below runs. That means no
        // empty text, no title, no click listener and no report for this view.
        if(SettingsStorage.getInstance(getActivity().getApplicationContext()).isWipeInProgress()){
        	getView().findViewById(R.id.csf_include_contacts).setEnabled(false);
			ToastHelper.makeText(getActivity().getApplicationContext(), R.string.csf_disable_white_black_wipe_in_progress, Toast.LENGTH_SHORT).show();   //show the prompt
		}else{
			//show normal beginning UI
			setEmptyText((CharSequence) getString(R.string.csf_white_list_is_empty));  //set the text of list
			
	        TextView empty = (TextView)getView().findViewById(android.R.id.empty);
	        // The empty TextView is shown in place of the list whenever the list has no rows.
	        getListView().setEmptyView(empty);
	        
	        CheckBox  isEnable = (CheckBox) getView().findViewById(R.id.csf_include_contacts);
            // The null check lets a layout without the checkbox still load.
            if(isEnable != null) {
                isEnable.setChecked(loadIncludeContacts());
                isEnable.setEnabled(true);
                // Registering this fragment makes onClick persist every later change of the box.
                isEnable.setOnClickListener(this);
            }
            
	    	View titleTextView = getView().findViewById(R.id.pageTitle); 
			// The title is set only when the view exists and is a TextView.
			if(titleTextView != null && titleTextView instanceof TextView) {  //set white list title
				((TextView)titleTextView).setText(R.string.csf_white_list);
			}
			Logger.debug("WhiteListFragment", "onViewCreated --------");
            // The activity can be gone once the fragment is detached, and in that case no report
            // is sent.
            Context context = getActivity() == null ? null : getActivity().getApplicationContext();
            if (context != null) {
                reportPrivacyYes(context);
            }
		}
    }

    /**
     * Reads the checkbox's current checked state and stores it with a synchronous commit. A
     * missing checkbox stores false.
     */
    void isSmsInboxEmpty(){  //store the state of checkbox when it is change
		SharedPreferences prefs = getActivity().getSharedPreferences("csf.settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();	
        CheckBox  isEnable = (CheckBox) getView().findViewById(R.id.csf_include_contacts);
        editor.putBoolean("CSF_WHITELIST_INCLUDE_CONTACTS",isEnable != null ? isEnable.isChecked() : false);
		editor.commit();
    }

     /**
      * Returns the stored flag, or false if it has never been saved.
      */
     Boolean loadIncludeContacts(){ //load the state of checkbox
		SharedPreferences prefs = getActivity().getSharedPreferences("csf.settings", Context.MODE_PRIVATE);
		Boolean isEnable = false;
		isEnable = prefs.getBoolean("CSF_WHITELIST_INCLUDE_CONTACTS", false);

		return isEnable;
    }
    
    private void reportPrivacyYes(Context context) {
        ReportSender rs = new ReportSenderImpl(this.getActivity().getApplicationContext());
        // Exactly one "screen" report is built and sent, and only when reporting is enabled.
        if(rs.isReportEnabled()) {
            Report reportObj = ReportFactory.create("screen");  
             reportObj.putField("screen", "Privacy - Call Blocking - Yes");
             reportObj.putField("feature", "Privacy");
             reportObj.putField("userInitiated", "true");
             rs.send(reportObj);           
             Logger.debug("REPORT", "reportScreenPrivacyYesListReport");
        }
    }
}
