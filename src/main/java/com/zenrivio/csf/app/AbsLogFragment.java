/*
 * Base for log screens that list CallLogEntry records from a LogModel, show each entry's time, and
 * offer a Clear menu item. LogAdapter inflates rows from a given layout, sets the background
 * drawable level by row position and fills the time view; subclasses extend bindView to fill more
 * fields. onViewCreated turns on the options and context menus, installs the empty-list text, and
 * sends a screen report when reporting is enabled. Subclasses supply the firewall service the
 * model is built for.
 */
package com.zenrivio.csf.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.csf.fragments.AbsListModelFragment;
import com.zenrivio.csf.frame.FirewallFrame;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportSender;
import com.zenrivio.report.ReportSenderImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.resources.R;

import java.text.DateFormat;
import java.util.Date;

public abstract class AbsLogFragment extends AbsListModelFragment<CallLogEntry> {
	
	/**
	 * Sends a single "screen" report, and only when the sender says reporting is enabled;
	 * otherwise nothing is built or sent.
	 */
	private void reportPrivacyLogScreen(Context context){
		// PrivacyLog screen
		ReportSender sender =
			new ReportSenderImpl(getActivity().getApplicationContext());
		
		if (sender.isReportEnabled()) {
			//prepare the report
			Report report = ReportFactory.create("screen");
			report.putField("screen", "Privacy - Call Blocking - Log");
			report.putField("feature", "Privacy");
			report.putField("userInitiated", "true");
			//send the report
			sender.send(report);

			Tracer.debug("REPORT", "reportScreenPrivacyFilterLogReport");

		}
	}
	@Override
	protected DataModel<CallLogEntry> createModel() {
		return new LogModel(getActivity(), getService(), getModelKey());
	}
	
	/**
	 * Passed to the model when it is created, so it must be available before the model exists.
	 */
	protected abstract FirewallFrame.Service getService();
	
	protected static class LogAdapter extends AbsListModelFragment.ModelAdapter<CallLogEntry> {
		private final int layoutResId;
		private final DateFormat dateFormat;
		private final DateFormat timeFormat;
		private final LayoutInflater inflater;
		public LogAdapter(Context context, int layoutResId) {
			super();
			/*bind layout res id*/
			this.layoutResId = layoutResId;
			dateFormat = android.text.format.DateFormat.getDateFormat(context);
			timeFormat = android.text.format.DateFormat.getTimeFormat(context);
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		protected void bindView(int index, View view) {
			TextView dateHandle = (TextView) view.findViewById(R.id.csf_time);
			if (dateHandle != null) {
				setDateText(index, dateHandle);
			}
		}

		protected void setDateText(int index, TextView view) {
			// The record time is taken as milliseconds since the epoch and wrapped in a Date for
			// the comparison and formatting below.
			Date date = new Date(((CallLogEntry) items[index]).getRecord().time);
			StringBuffer buffer = new StringBuffer();
			// Entries from today show only the time
			Date dateNow = new Date();
			// Same-day entries are detected by year, month and day of month. A today entry shows
			// only the time, such as "14:05"; an older one shows the locale date, a space, then
			// the time.
			if (dateNow.getYear() == date.getYear() && dateNow.getMonth() == date.getMonth()
					&& dateNow.getDate() == date.getDate()) {
				view.setText(buffer.append(timeFormat.format(date)));
			} else {
				view.setText(buffer.append(dateFormat.format(date)).append(' ').append(timeFormat.format(date)));
			}
		}
		@Override
		public long getItemId(int index) {
			// Row ids come from the record id rather than the row position.
			return ((CallLogEntry) items[index]).getRecord().id;
		}
		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(layoutResId, parent, false);
			}
			Drawable drawable = convertView.getBackground();
			// The level picks the row background: a single row gets 3; otherwise the first row
			// gets 1, the last gets 2 and the rest get 0. With three rows that gives 1, 0, 2.
			if (index == 0) {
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
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	{
		// Enabled here from the current row count; onPrepareOptionsMenu refines this each time the
		// menu is shown.
		menu.add(Menu.NONE, 1, 1000, R.string.csf_menu_clear).setIcon(R.drawable.ic_clear).setEnabled(getListAdapter().getCount() > 0);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
    @Override
	public boolean onOptionsItemSelected(MenuItem item) 
    {
		boolean isSuccessful = true;
    	switch ( item.getItemId() )
    	{
      	case 1:
      		// Clear All
      		model.clear();
    		break;
			
      	default :
      		isSuccessful = super.onOptionsItemSelected(item);
    		break;
		} // end switch
	
    	return isSuccessful;
    } // end method onOptionsItemSelected
    
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    	MenuItem clearItem = menu.findItem(1);
    	if (clearItem != null) {
    		if (model.canClear()) {
    			// Clear is enabled only when the model allows clearing, is not read-only, and the
    			// list has rows.
    			clearItem.setEnabled(model.isReadOnly() || this.getListAdapter().getCount() == 0 ? false : true);
    		} else {
    			clearItem.setEnabled(false);
    		}
    	}
    	
       super.onPrepareOptionsMenu(menu);
    } // end method onPrepareOptionsMenu
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) 
    {
    	super.onViewCreated(view, savedInstanceState);
    	
    	setHasOptionsMenu(true);
    	// The long-press menus for rows are built by subclasses such as AbsCallLogFragment.
    	registerForContextMenu(getListView());

  	  	// Set empty text (when the list is empty)
  	  	setEmptyText(getString(R.string.csf_log_list_is_empty));
  	  	// Change the default empty view to a real empty view
  	  	TextView textView = (TextView) getView().findViewById(android.R.id.empty);        
  	  	// Uses the fragment's own empty text view, so the message set above appears when the list
  	  	// is empty.
  	  	getListView().setEmptyView(textView);
  	  	
		// The report is skipped when the fragment is not attached to an activity.
		Context context = getActivity() == null ?
				null : getActivity().getApplicationContext();
		if(context != null){
			reportPrivacyLogScreen(context);
		}

    } // end method onViewCreated
}
