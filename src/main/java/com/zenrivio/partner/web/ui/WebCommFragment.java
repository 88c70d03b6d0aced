/*
 * Base fragment that sends web-operation dialogs, start/finish calls and results through a
 * WebCommHelper. The helper exists from onCreate to onDestroy, and the protected wrappers do
 * nothing outside that window. The fragment also keeps at most one progress dialog, and a click on
 * a dialog shown with this fragment as listener finishes the current operation.
 */
package com.zenrivio.partner.web.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zenrivio.resources.web.sdk.R;

public abstract class WebCommFragment extends BaseFragment 
implements DialogInterface.OnClickListener, WebCommCallbacks {
	
	private static final String logTag = WebCommFragment.class.getSimpleName();
	
	protected ProgressDialog progressDialog;
	
	private WebCommHelper helper;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// After this the wrappers below become no-ops. showDefaultProgress reads helper without a
		// check, so it must only be called between onCreate and onDestroy.
		helper = null;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new WebCommHelper(getActivity(), this);
	}
	
	public void showProgress(String title, String message) {
		// A dialog that still exists is shown again with its old title and message. Because
		// dismissProgress clears the field, a call after a dismiss builds a new dialog with the
		// new text.
		if(progressDialog == null) {
			progressDialog = ProgressDialog.show(getActivity(), title, message);
		} else {
			progressDialog.show();
		}
	}
	
	@Override
	public void dismissProgress() {
		if(progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	protected void showDialog(String title, String message, DialogInterface.OnClickListener l) {
		if(helper != null) {
			helper.showDialog(title, message, l);
		}
	}
	
	protected void startWebOperation() {
		if(helper != null) {
			helper.startOperation();
		}
	}
	
	protected void finishWebOperation() {
		if(helper != null) {
			helper.finishOperation();
		}
	}
	
	protected void handleResult(Object result) {
		if(helper != null) {
			helper.handleResult(result);
		}
	}
	
	protected void showDialogForSelf(String title, String message) {
		// Passing this fragment as the listener sends the click to onClick, which finishes the
		// operation.
		showDialog(title, message, this);
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		finishWebOperation();
	}
	
	@Override
	public void showDefaultProgress() {
		showProgress(helper.getProgressTitle(), getActivity().getString(R.string.web_comm_progress_msg));
	}
	
	protected void handleEmptyResult() {
		handleResult(null);
	}
	
	protected boolean isBusy() {
		// Reports not busy when there is no helper.
		return helper != null && helper.isBusy();
	}
}
