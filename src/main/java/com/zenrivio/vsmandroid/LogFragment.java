/*
 * Shows the stored activity log as a list in which the last record read comes first. onCreate
 * starts a LogLoader thread that reads records through LogStoreAccess and prepends each one to
 * logRecords under the static lock. When loading ends, the loader goes back to the UI thread and
 * either installs a LogAdapter over that list or restores the empty view, then refreshes the
 * options menu. The clean menu item empties and nulls logRecords, detaches the adapter and clears
 * the stored log. The loader and onDestroy both treat a null list as the signal to stop. Repeated
 * taps on the page title switch a separate detection log on or off in SettingsStore.
 */
package com.zenrivio.vsmandroid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.LogStore;
import com.zenrivio.utils.LogStore.LogReader;
import com.zenrivio.utils.LogStore.LogRecord;
import com.zenrivio.utils.LogStoreAccess;
import com.zenrivio.vsm.config.ConfigDefaults;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.wsstorage.StorageSettings;

import java.util.LinkedList;
import java.util.List;

public class LogFragment extends SubPaneFragment
{
    /**
     * Must equal the literal 1 tested in onOptionsItemSelected; changing one without the other
     * leaves the clean item with no action.
     */
    private final int cleanMenuId = 1;
    /**
     * When true, newly inflated rows are limited to one line and row taps open the full record in
     * dialog 1; it is read only when rows are inflated and when the view is created.
     */
    private boolean singleLineMode = false;
    private View emptyView = null;

    private ListView listView = null;
    private Context appContext = null;
    /**
     * Shared by the loader thread, the adapter and the dialog. It is null after clearLog or
     * onDestroy, and the loader checks for that under the lock to stop adding records.
     */
    private List<LogStore.LogRecord> logRecords = new LinkedList<LogRecord>();
    /**
     * Static, so every instance of this fragment and every loader thread synchronize on the same
     * monitor.
     */
    private static final Object lock = new Object();
    /**
     * Position of the last tapped row; createDialog reads it to choose which record the dialog
     * shows.
     */
    private int selectedIndex = -1;

    /**
     * Counts consecutive title taps toward toggling the separate log; it is reset after a toggle
     * and whenever the menu is built or prepared or the fragment pauses.
     */
    private int separateLogClicks = 0;

    public LogFragment()
    {
        super();
    }

    private void clearLog()
    {
        // Nulling the list, not just emptying it, makes a loader that is still reading the file
        // break out on its next record instead of refilling the list.
        synchronized (lock)
        {
            if (logRecords != null) {
                logRecords.clear();
                logRecords = null;
            }
        }
        // The adapter is dropped because LogAdapter.getCount calls logRecords.size(), which would
        // fail once the list is null.
        listView.setAdapter(null);
        restoreEmptyView();
        // delete all records from the log file
        LogStoreAccess.clear(appContext);
    }

    /**
     * Reports a view of the activity log screen through ReportFactory and writes a debug line;
     * onCreate calls it once, when the application context is available.
     */
    private void ensureInitialized(Context context)
    {
        final String pageTitle = "Security Scan - Activity Log";
        ReportFactory.report(context, pageTitle, "Security", null, Boolean.TRUE, null);

        Logger.debug("REPORT", "reportScreenActivityLog");
    }

    @Override
    public void onDestroy()
    {
    	// Uses the same null-out as clearLog, so a running loader stops and its pending UI update
    	// leaves the list alone; the listener and adapter are detached before the view reference
    	// is dropped.
    	synchronized (lock)
    	{
            if (logRecords != null) {
                logRecords.clear();
                logRecords = null;
            }
    	}
    	
        if (listView != null) {
            listView.setAdapter(null);
            listView.setOnItemClickListener(null);
            listView = null;
        }

        super.onDestroy();
    }

    /**
     * Registered only in single-line mode. It stores the row position before requesting dialog id
     * 1, which createDialog builds from selectedIndex.
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            selectedIndex = position;
            showDialog2(1);
        }
    }

    /**
     * Reads logRecords directly rather than a copy, so it is installed only after the loader has
     * finished filling the list.
     */
    private class LogAdapter extends BaseAdapter
    {
        protected class ViewHolder
        {
            TextView timeView;
            TextView contentsView;
        }

        public LogAdapter()
        {
        }

        @Override
        public int getCount()
        {
            return logRecords.size();
        }

        @Override
        public Object getItem(int position)
        {
            // Returns the position itself, not the record; callers that want the record must index
            // logRecords.
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public int getItemViewType(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder viewHolder;
            Activity activity = getActivity();

            // With no activity the fragment is detached and there is no inflater to build a row
            // from.
            if (activity == null) {
                return null;
            }

            // A recycled row keeps its ViewHolder in its tag, so inflation and view lookups happen
            // only for new rows.
            View rowView = convertView;
            if (rowView == null) {
                LayoutInflater inflater = activity.getLayoutInflater();
                viewHolder = new ViewHolder();

                int layoutId = R.layout.vsm_log_record;
                rowView = inflater.inflate(layoutId, parent, false);

                viewHolder.timeView = (TextView) rowView.findViewById(R.id.id_log_record_time);
                viewHolder.contentsView = (TextView) rowView.findViewById(R.id.id_log_record_contents);

                // Applied only at inflation, so a recycled row keeps whatever line mode it was
                // built with.
                if (singleLineMode) {
                    viewHolder.contentsView.setSingleLine();
                }
                rowView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) rowView.getTag();
            }
            LogRecord logRecord = logRecords.get(position);
            // Only records with non-null contents write their time and contents into the row.
            if(logRecord != null && logRecord.contents != null)
            {
                viewHolder.timeView.setText(logRecord.time);
                viewHolder.contentsView.setText(logRecord.contents);
            }

            // The row background's level marks the row's place in the list. For three records the
            // levels are 1, 0, 0; for a single record the only row gets 3.
            int itemCount = getCount();
            Drawable listBackground = rowView.getBackground();
            if (position == 0) {
                if (itemCount == 1) {
                    listBackground.setLevel(3);
                }
                else {
                    listBackground.setLevel(1);
                }
            }
            else {
                listBackground.setLevel(0);
            }

            return rowView;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        listView = (ListView)rootView.findViewById(android.R.id.list);
        if (singleLineMode)
        {
            // Row taps are handled only in single-line mode, where the contents may be cut off.
            listView.setOnItemClickListener(new ItemClickListener());
        }

        // The empty view is detached during loading so the empty text does not show before any
        // records could arrive; the loader reattaches it if the log turns out to be empty.
        listView.setEmptyView(null);

        emptyView = rootView.findViewById(android.R.id.empty);
        TextView title = (TextView)rootView.findViewById(R.id.pageTitle);
        if (title != null) {
            title.setText(R.string.vsm_str_menu_item_log);
            title.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // repeated taps on the title toggle the separate detection log
                    SettingsStore store = SettingsStore.getInstance(appContext);

                    // With the log on, the second tap turns it off; with it off, the seventh tap
                    // turns it on. Example: starting from off, taps one to six only advance the
                    // counter, and tap seven prepares and starts the manager, shows a toast and
                    // stores true. The setting is written even when no manager instance is
                    // returned.
                    boolean bLogEnabled = store.getBoolean("SETTINGS", "SeparateLog", false);
                    if(bLogEnabled)
                    {
                        if(2 == ++separateLogClicks)
                        {
                            separateLogClicks = 0;
                            SeparateLogManager logManager = SeparateLogManager.getInstance(appContext);
                            if(logManager != null)
                            {
                                logManager.stop();
                                ToastHelper.makeText(appContext, "Separate detection log disabled", Toast.LENGTH_SHORT).show();
                            }
                            store.putString("SETTINGS", "SeparateLog", String.valueOf(false));
                        }
                    }else
                    {
                        if(7 == ++separateLogClicks)
                        {
                            separateLogClicks = 0;
                            SeparateLogManager logManager = SeparateLogManager.getInstance(appContext);
                            if(logManager != null)
                            {
                                logManager.prepare();
                                logManager.start();
                                ToastHelper.makeText(appContext, "Separate detection log enabled", Toast.LENGTH_SHORT).show();
                            }
                            store.putString("SETTINGS", "SeparateLog", String.valueOf(true));
                        }
                    }
                }
            });
        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Set before the loader starts, because the loader's run opens the reader with appContext.
        appContext = getActivity().getApplicationContext();

        // Loads on a background thread at the configured priority, so reading the log file does
        // not block the UI thread.
        Thread loadThread = new LogLoader(getActivity());
        loadThread.setPriority(ConfigDefaults.getThreadPriority());
        loadThread.start();

        if (appContext != null) {
            ensureInitialized(appContext);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);

        // Enabled only when at least one record is loaded; the loader's invalidateOptionsMenu call
        // reruns this check once loading ends.
        MenuItem item = menu.findItem(cleanMenuId);
        if (item != null) {
            item.setEnabled((logRecords != null) && (logRecords.size() > 0));
        }
        separateLogClicks = 0;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem item = menu.add(Menu.NONE, cleanMenuId, 0, getString(R.string.vsm_str_menu_item_clean_log));
        item.setEnabled((logRecords != null) && (logRecords.size() > 0));
        item.setIcon(R.drawable.ic_clear);

        separateLogClicks = 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Without this the fragment never receives onCreateOptionsMenu, so the clean item would
        // not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result = true;

        switch (item.getItemId()) {
        case 1:
            clearLog();
            break;
        default:
            result = false;
            break;
        }

        return result;
    }

    protected void hideEmptyView()
    {
        listView.setEmptyView(null);
    }

    @Override
    protected void onInitialize(Context context)
    {
        super.onInitialize(context);

        layoutResId = R.layout.vsm_log;
    }

    @Override
    public void onPause()
    {
        separateLogClicks = 0;
        super.onPause();
    }

    protected void restoreEmptyView()
    {
        // Only a TextView empty view is reattached; an empty view of any other kind stays
        // detached.
        if (emptyView != null) {
            if (emptyView instanceof TextView)
            {
                listView.setEmptyView(emptyView);
            }
        }
    }

    /**
     * Dialog 1 reuses the row layout to show the selected record in white, multi-line text; it
     * expects logRecords to be non-null and selectedIndex to be a valid position.
     */
    @Override
    public Dialog createDialog(int id)
    {
        Dialog dialog = null;
        switch (id)
        {
        case 1:
        {
            LayoutInflater inflater = LayoutInflater.from(appContext);
            int layoutId = R.layout.vsm_log_record;
            View contentView = inflater.inflate(layoutId, null);


            TextView timeView = (TextView)contentView.findViewById(R.id.id_log_record_time);
            timeView.setTextColor(Color.WHITE);
            timeView.setText(logRecords.get(selectedIndex).time);

            TextView contentsView = (TextView)contentView.findViewById(R.id.id_log_record_contents);
            contentsView.setTextColor(Color.WHITE);
            contentsView.setSingleLine(false);
            contentsView.setText(logRecords.get(selectedIndex).contents);

            // The dialog cannot be cancelled, so it closes only through the OK button, which
            // removes dialog 1.
            AlertDialog.Builder builder = new AlertDialog.Builder(appContext)
                .setCancelable(false)
                .setTitle(StorageSettings.getInstance(appContext).getAppTitle())
                .setView(contentView)
                .setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            removeDialog2(1);
                        }
                    });

            builder.setOnKeyListener(new DialogInterface.OnKeyListener()
            {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                {
                    // Returning true consumes the search key; every other key, back included, gets
                    // default handling.
                    return keyCode == KeyEvent.KEYCODE_SEARCH;
                }
            });

            dialog = builder.create();
        }
        break;
        default:
            dialog = super.createDialog(id);
            break;
        }

        return dialog;
    }

    /**
     * Keeps the activity it was given at creation so it can post the final update back to the UI
     * thread.
     */
    private class LogLoader extends Thread
    {
        private Activity activity = null;

        public LogLoader(Activity activity)
        {
            this.activity = activity;
        }

        @Override
        public void run()
        {
            if (activity != null) {
                LogReader reader = LogStoreAccess.openReader(appContext);
                if (reader != null) {

                    LogRecord record;
                    // Reads until next returns null. Each record is inserted at index 0, so the
                    // last record read ends up first in the list.
                    while(null != (record=reader.next()))
                    {
                        // Taking the lock once per record lets clearLog or onDestroy run between
                        // records and stop the loop.
                        synchronized (lock)
                        {
                            // when user click the 'Clear log' button, 'logRecords' will be set to null.
                            // and this thread will continue to run. so check it
                            if (logRecords != null) {
                                logRecords.add(0, record);
                            }else
                            {
                                break;
                            }
                        }
                    }

                    reader.close();

                    // Checked under the lock so that no UI update is posted once the list has been
                    // cleared or destroyed.
                    synchronized (lock) {
                        if (logRecords != null && activity != null) {
                            activity.runOnUiThread(new Runnable()
                            {
                                @SuppressLint("NewApi")
                                @Override
                                public void run()
                                {
                                    // Rechecks listView and logRecords on the UI thread, since
                                    // either may have been nulled between posting and running.
                                    ListView list = listView;
                                    if (list != null && logRecords != null) {
                                        if (!logRecords.isEmpty()) {
                                            LogAdapter adapter = new LogAdapter();
                                            list.setAdapter(adapter);
                                            hideEmptyView();
                                        }
                                        else {
                                            restoreEmptyView();
                                        }

                                        // invalidateOptionsMenu exists only from API 11. Calling
                                        // it reruns onPrepareOptionsMenu, so the clean item
                                        // reflects the loaded records.
                                        if(Build.VERSION.SDK_INT >= 11)
                                        {
                                            if(getActivity() != null){
                                                getActivity().invalidateOptionsMenu();
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }
}
