/*
 * Lists the items of the service passed in the arguments so the user can check several and delete
 * them. Pressing done hands the checked positions to BWDeleteModel.deleteItems. The base class
 * then closes the fragment when the model reports ready. Each row shows the formatted number, its
 * note or a placeholder, and a check mark copied from the list view.
 */
package com.zenrivio.csf.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.zenrivio.csf.common.util.NumberNormalizer;
import com.zenrivio.csf.fragments.AbsListModelFragment;
import com.zenrivio.csf.frame.BWItem;
import com.zenrivio.csf.frame.FirewallFrame;
import com.zenrivio.resources.R;

public final 
class BWDeleteFragment extends AbsDoneListFragment<BWItem> 
{
	protected class BWItemAdapter extends AbsListModelFragment.ModelAdapter<BWItem> 
	{
		private final LayoutInflater inflater;
		
		public BWItemAdapter(Context context) 
		{
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		protected void bindView(int index, View view) 
		{
			TextView numberHandle = (TextView) view.findViewById(R.id.csf_number);
			TextView noteHandle = (TextView) view.findViewById(R.id.csf_note);
			Checkable selectedHandle = (Checkable) view.findViewById(R.id.csf_selected);
			
			BWItem item = (BWItem) items[index];
			numberHandle.setText(NumberNormalizer.formatNumber(item.mNumber));
			String note = item.mNote;
			noteHandle.setText(item.mNote == null || item.mNote.length() == 0 ?
					getString(R.string.csf_bwlist_note_missed) : note);

		
			// The check mark is copied from the list view on every bind, so it only updates when
			// the adapter is notified, as the base class does on row clicks.
			selectedHandle.setChecked(getListView().isItemChecked(index));
		}

		@Override
		public long getItemId(int index) {
			return ((BWItem) items[index]).itemId;
		}
		
		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.csf_pick_bw_item, parent, false);
			}
			Drawable drawable = convertView.getBackground();
			if (index == 0) {
				// Same background levels as the log rows: 1 for the first of several rows, 2 for
				// the last, 0 for the middle ones and 3 for a single row.
				drawable.setLevel(items.length > 1 ? 1 : 3);
			} else if (index == items.length - 1) {
				drawable.setLevel(2);
			} else {
				drawable.setLevel(0);
			}
			bindView(index, convertView);
			return convertView;
		}
	}
	@Override
	protected int getModelKey() {
		// Hashing a fixed class-name string gives every instance of this fragment the same model
		// key.
		return "com.zenrivio.csf.app.BWDeleteFragment".hashCode();
	}
	
	@Override
	protected DataModel<BWItem> createModel() {
		return new BWDeleteModel(getActivity(), getService(), getModelKey());
	}
	
	@Override
	protected AbsListModelFragment.ModelAdapter<BWItem> createAdapter() {
		return new BWItemAdapter(getActivity());
	}

	@Override
	protected void onDoneClicked() {
		((BWDeleteModel) this.model).deleteItems(getListView().getCheckedItemPositions());
	}

	protected FirewallFrame.Service getService() 
	{
		Bundle args = getArguments();
		return (FirewallFrame.Service) args.getSerializable("provider");
	}
}
