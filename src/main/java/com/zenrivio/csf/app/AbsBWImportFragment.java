/*
 * Walks the user through importing selected entries into a black or white list, one number at a
 * time. After Done, the checked positions go to the import model. When the model reports ready
 * again, each selected number is shown in a yes/no dialog in turn, and a yes adds it through a
 * BWItemEditor before moving on. currentIndex and itemCount are shared by the dialog, advance and
 * addCurrentItem, so the dialog for an index is built only after advance has set that index.
 */
package com.zenrivio.csf.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.csf.common.util.NumberNormalizer;
import com.zenrivio.csf.frame.BWItem;
import com.zenrivio.csf.frame.FirewallFrame;
import com.zenrivio.resources.R;

public abstract class AbsBWImportFragment<DataType> extends AbsDoneListFragment<DataType> {
	private int itemCount = 0;
	private int currentIndex = -1;
	/**
	 * Separate from the parent's private done flag. This class's onClick never sets that flag, so
	 * the parent's onModelReady does not close the pane and the per-item prompts can run.
	 */
	private boolean doneClicked2 = false;
	private BWItemEditor adder = null;
	
	@Override
	protected void onDoneClicked() {
		doneClicked2 = true;
		ListView lst = getListView();
		((BWImportModel) model).selectItems(lst.getCheckedItemPositions());
	}

	@Override
	public void onModelReady() {
		super.onModelReady();
		if (doneClicked2) {
			// With three selected numbers, currentIndex goes from -1 to 0 here, then to 1 and 2 on
			// each answer, and finish runs once it reaches 3. With none, the pane closes at once.
			itemCount = ((BWImportModel) model).getCount();
			if (itemCount > 0) {
				currentIndex = -1;
				advance();
			} else {
				finish();
			}
		}
	}
	
	@Override
	protected Dialog createDialog (int dialogId) 
	{
		// The message is built from currentIndex, not dialogId, and the format's placeholder
		// receives the formatted number.
		String tmpl = BWItemEditor.getDialogFormat(getActivity(), getService());
		BWImportModel model = (BWImportModel) this.model;
		String number = model.getItemNumber(currentIndex);
		number = NumberNormalizer.formatNumber(number);
		tmpl = String.format(tmpl, number);
		
		return new AppAlertDialog.Builder(getActivity())
			.setIcon(0)
			.setMessage(tmpl)
			.setPositiveButton(R.string.csf_yes, 0, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					addCurrentItem();
					advance();
				}
			})	
			.setNegativeButton(R.string.csf_no, 1, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					advance();
				}
			}).create();
	}
	
	void advance() {
		++currentIndex;
		if (currentIndex >= itemCount) {
			finish();
		} else {
			showDialog2(currentIndex);
		}
	}
	
	void addCurrentItem() 
	{
		if (adder == null) {
			// Created on the first yes answer and reused for the items that follow.
			adder = new BWItemEditor(getService());
		}
		
		if (adder != null) {
			BWImportModel model = (BWImportModel) this.model;
			String number = model.getItemNumber(currentIndex);
			BWItem item = new BWItem();
			item.mNumber = number;
			item.mNote = "";
			// Each imported item gets an empty note and mask 0xff.
			item.mMask = 0xff;
			adder.add(item);
		}		
	}
	
	protected FirewallFrame.Service getService() 
	{
		Bundle args = getArguments();
		// Expects the fragment arguments to hold the service under the "provider" key.
		return (FirewallFrame.Service) args.getSerializable("provider");
	}
    
	@Override
	public void onClick(View v) {
		if (R.id.csf_done == v.getId()) {
			onDoneClicked();
		} else {
			onDiscard();
		}
	}
}
