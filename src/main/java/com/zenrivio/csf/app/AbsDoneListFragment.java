/*
 * Base list screen with Done and discard buttons plus a Select all menu item, used to choose
 * several rows before acting on them. Row clicks and Select all refresh the Done button, which is
 * enabled only while at least one row is checked. Pressing Done sets a flag that is saved across
 * instance state and calls the subclass's onDoneClicked. The next time the model reports ready,
 * the pane closes instead of showing the list again.
 */
package com.zenrivio.csf.app;

import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenrivio.csf.fragments.AbsListModelFragment;
import com.zenrivio.fragment.FragmentHost;
import com.zenrivio.resources.R;

public abstract class AbsDoneListFragment<DataType> extends AbsListModelFragment<DataType> implements View.OnClickListener,
																										AdapterView.OnItemClickListener {
	/**
	 * Saved as "state.doneClicked", so a pane recreated after Done still closes when its model
	 * becomes ready.
	 */
	private boolean doneClicked = false;
	protected abstract void onDoneClicked();
	
	int getCheckedCount() {
		// The array can keep positions whose value became false after unchecking, so only true
		// values are counted; for example {0:true, 2:false, 5:true} gives 2.
		SparseBooleanArray array = getListView().getCheckedItemPositions();
		int checks = 0;
		for (int i=0; i<array.size(); i++) {
            if (array.valueAt(i)) {
            	checks++;
            }
		}
		return checks;
	}
	
	protected void onDiscard() {
		finish();
	}

	@Override
	protected boolean restoreModel(Bundle savedInstanceStates) {
		if (super.restoreModel(savedInstanceStates)) {
			// Read only when the superclass restored a model, so the flag and the model state come
			// from the same bundle.
			doneClicked = savedInstanceStates.getBoolean("state.doneClicked");
			return true;
		}
		return false;
	}
	
	@Override
	public void onModelReady() {
		if (doneClicked) {
			finish();
		} else {
			super.onModelReady();
		}
	}
	protected void finish() 
	{
		exitPane();
	}
	
	void updateDoneButton() {
		View view = getView().findViewById(R.id.csf_done);
		if (view != null) {
			if (this.getCheckedCount() == 0) {
				view.setEnabled(false);
			} else {
				view.setEnabled(true);
			}
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.csf_list_with_done;
	}
	
	@Override
	protected void showMainView() {
		super.showMainView();
		// Runs once the main view appears, so a restored selection enables Done.
		updateDoneButton();
	}

	@Override
	public void onClick(View v) {
		if (R.id.csf_done == v.getId()) {
			doneClicked = true;
			onDoneClicked();
		} else {
			onDiscard();
		}
	}
	
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    	menu.add(Menu.NONE, 1, 1000, R.string.csf_menu_select_all).setIcon(R.drawable.csf_mark);
    	super.onCreateOptionsMenu(menu, inflater);
    }

    
    @Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		updateDoneButton();
		int deviceOSVersion = Build.VERSION.SDK_INT;
		// On API levels above 15 the adapter is told its data changed, so checked rows are
		// redrawn.
		if (deviceOSVersion > 15) {
			/** Refreshes the list so the selection is redrawn **/
			ListAdapter modelAdapter = getListAdapter();
			if (modelAdapter != null && modelAdapter instanceof BaseAdapter) {
				((BaseAdapter) getListAdapter()).notifyDataSetChanged();
			}
		}
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
 		if (1 == item.getItemId()) {
 			ListView listView = getListView();
 			// Checks every row from 0 up to the adapter's count; rows already checked are left
 			// alone.
 			for(int i=0; i < listView.getAdapter().getCount(); i++)
 			{
 				if(!listView.isItemChecked(i))
 				{
 					listView.setItemChecked(i, true);
 				}
 			}
 			updateDoneButton();
 		}
 		return super.onOptionsItemSelected(item);
 	}
 	
 	@Override
 	public void onPrepareOptionsMenu(Menu menu) {
 		MenuItem selectAllItem = menu.findItem(1);
 		if (selectAllItem != null) {
 			// Select all is disabled when the list has no rows.
 			selectAllItem.setEnabled(this.getListAdapter().getCount() == 0 ? false : true);
 		}
 		super.onPrepareOptionsMenu(menu);
 	}
 	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("state.doneClicked", doneClicked);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		View btnDone = view.findViewById(R.id.csf_done);
		if (btnDone != null) {
			// Done starts disabled until a row is checked. Any other view that sends a click here,
			// such as discard, goes to onDiscard.
			btnDone.setEnabled(false);
			btnDone.setOnClickListener(this);
		}
		View btnCancel = view.findViewById(R.id.csf_discard);
		if (btnCancel != null) {
			btnCancel.setOnClickListener(this);
		}
		
		ListView lv = getListView();
		lv.setOnItemClickListener(this);
		setHasOptionsMenu(true);
	}
}
