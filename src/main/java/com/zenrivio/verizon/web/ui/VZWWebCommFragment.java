/*
 * Base fragment for screens that load data through DataLoader and report progress through
 * ProgressCallback, keeping at most one progress dialog and one alert dialog at a time.
 * startLoader passes the fragment itself to each new DataLoader as its callback. The default alert
 * button routes back to onClick, which clears the cached alert.
 */
package com.zenrivio.verizon.web.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.anchorfree.R;
import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.fragment.toolkit.BaseFragment;
import android.app.ProgressDialog;

public abstract class VZWWebCommFragment extends BaseFragment implements DialogInterface.OnClickListener, ProgressCallback{

	private static final String LOG_TAG = VZWWebCommFragment.class.getSimpleName();
	
	protected ProgressDialog progressDialog;
	private DataLoader loader;
	private AppAlertDialog alertDialog;
	
	
	@Override
	public void showProgress() {
		// The null check stops repeated showProgress calls from stacking dialogs; dismissProgress
		// resets the field so the next call creates a fresh one.
		if (progressDialog == null){
			Context context = getActivity();
			progressDialog = ProgressDialog.show(context, 
					context.getString(R.string.app_name), 
					context.getString(com.zenrivio.csp.mms.R.string.help_wait));
		}
			
		
	}
	
	@Override
	public void dismissProgress() {
		if (progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
		
	}
	
	protected void showAlertDialog(String title, String message){
		showAlertDialog(title, message, this);
	}
	
	protected void showAlertDialog(String title, String message, DialogInterface.OnClickListener onClickListener){
		// The built dialog is cached and reused, so its title, message and listener come from the
		// first call after the last dismissAlertDialog.
		if (alertDialog == null){
			alertDialog = new AlertDialogBuilder.Builder(getActivity())
					.setMessage(message)
					.setTitle(title)
					.setPositiveButton(com.zenrivio.csp.mms.R.string.ok_string, 1, onClickListener)
					.setCancelable(false)
					.create();
		}
		
		if (!alertDialog.isShowing()){
			alertDialog.show();
		}
		
	}
	
	protected void showGenericError(){
		showAlertDialog(getString(R.string.app_name), 
				getString(com.quavevex.suite.R.string.something_went_wrong), this);
	}
	
	protected void dismissAlertDialog(){
		if (alertDialog != null){
			alertDialog.dismiss();
			alertDialog = null;
		}
	}
	
	protected synchronized void startLoader(Object obj){
		// Each call replaces the previous loader reference, so isLoading reflects only the newest
		// load.
		loader = new DataLoader(getActivity(), this);
		loader.load(obj);
	}
	
	protected void startLoader(){
		startLoader((Object)null);
	}
	
	protected boolean isLoading(){
		// Before any startLoader call there is no loader, which counts as not loading.
		return (loader != null) ? loader.isLoading() : false;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dismissAlertDialog();
		
	}
	
	
}
