/*
 * Main pane that lists one row per device id from DeviceAccessManager, showing the device icon,
 * how many apps have access and how many of them are blocked. refreshContent rebuilds appsByDevice
 * and reattaches the adapter; it is posted on resume and whenever an access callback names a
 * device in the last loaded list. The listener is registered in onResume and removed in onPause.
 * The reset menu item runs ResetTask, whose static flag switches the pane to a loading view until
 * resetAll finishes. Afterwards fresh device ids are sent to the manager's change notification
 * from a background thread.
 */
package com.zenrivio.devicecontrol.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.devicecontrol.DeviceInfo;
import com.zenrivio.devicecontrol.access.DeviceAccessManager;
import com.zenrivio.devicecontrol.resources.R;
import com.zenrivio.fragment.FragmentHost;
import com.zenrivio.fragment.FragmentStack;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.widget.FrameLayout;
import com.zenrivio.widget.ImageView;
import com.zenrivio.widget.ListView;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DeviceControlMainFragment extends SubPaneFragment implements AdapterView.OnItemClickListener, DeviceAccessManager.AccessListener {
    /**
     * Menu item id added in onCreateOptionsMenu and matched in onOptionsItemSelected.
     */
    private int resetMenuId = 1;
    private int menuOrder = 1000;
    /**
     * The same id is passed to showDialog2 and recognised in createDialog, so both must use this
     * field.
     */
    private static int featureControlDialogId = 1;
    private Context appContext = null;
    /**
     * Device ids from the last load; null until the first load, and used to filter access
     * callbacks.
     */
    private List<Integer> deviceIds = null;
    /**
     * Keyed by device id; SparseArray keeps keys in ascending order, so list positions follow
     * device id order. Each value maps a package name to a state, where 2 is counted as blocked.
     */
    private SparseArray<Map<String, Integer>> appsByDevice = new SparseArray<Map<String, Integer>>();
    private View loadingView = null;
    private ListView groupList = null;
    /**
     * Static, so the flag also holds in any other instance of this fragment: it keeps showing the
     * loading view and refuses a second reset while one runs.
     */
    private static boolean resetInProgress = false;
    private FrameLayout titleView = null;

    private final BaseAdapter groupAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            // The row count is the number of devices loaded, not the number of apps.
            return appsByDevice.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        final class ViewHolder {
            ImageView icon;
            TextView count;
            TextView title;
            TextView summary;
        }

        @Override
        public View getView(int position, View view, ViewGroup arg2) {
            Activity activity = getActivity();
            if (activity == null) {
                // Returns no view once the fragment is detached, since the layout and strings need
                // an activity.
                return null;
            } else {
                ViewHolder vh = null;
                if (view == null) {
                    view = View.inflate(activity, R.layout.dc_group_list_item, null);
                    vh = new ViewHolder();
                    vh.icon = (ImageView) view.findViewById(R.id.icon);
                    vh.count = (TextView) view.findViewById(R.id.count);
                    vh.title = (TextView) view.findViewById(R.id.title);
                    vh.summary = (TextView) view.findViewById(R.id.summary);
                    view.setTag(vh);
                } else {
                    // A recycled row already carries its ViewHolder as a tag, so no further
                    // findViewById lookups are needed.
                    vh = (ViewHolder) view.getTag();
                }
                vh.icon.setImageResource(getGroupIcon(position));
                vh.count.setText(Integer.toString(getAppCount(position)));
                vh.title.setText(getAccessSummary(activity, position));
                vh.summary.setText(getBlockedSummary(position));
                return view;
            }
        }

    };

    private String getAccessSummary(Context context, int position) {
        int count = getAppCount(position);
        int deviceId = appsByDevice.keyAt(position);
        // The plural form is chosen by the app count, and the count and device name are the format
        // arguments; for example, 3 apps on a device picks the plural form for 3.
        return context.getResources().getQuantityString(R.plurals.apps_access_device, count, count, DeviceInfo.getInstance(appContext).getDeviceName(deviceId));
    }

    private void refreshContent() {
        // Refreshes posted earlier may run after the fragment is gone, so this checks both the
        // activity and isAdded first.
        if (getActivity() != null && isAdded()) {
            if (resetInProgress) {
                groupList.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
                groupList.setVisibility(View.VISIBLE);
                try {
                    // The adapter is removed while appsByDevice is cleared and refilled, so the
                    // list never reads it half built. If loading throws, the exception is
                    // swallowed and the list stays without an adapter.
                    groupList.setAdapter(null);
                    loadDeviceGroups();
                    groupList.setAdapter(groupAdapter);
                    groupAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        }
    }

    private void postRefresh() {
        // onResume and the access callbacks defer refreshContent to TaskRunner instead of running
        // it in the caller.
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                refreshContent();
            }
        });
    }

    private void loadDeviceGroups() {
        // Rebuilds the rows from scratch on every load, so devices the manager no longer reports
        // disappear.
        appsByDevice.clear();
        deviceIds = DeviceAccessManager.getInstance(appContext).getDeviceIds();
        if (deviceIds != null) {
            for (Integer id : deviceIds) {
                appsByDevice.put(id.intValue(), DeviceAccessManager.getInstance(appContext).getAppAccess(id));
            }
        } else {
            // A null list becomes an empty one, so later contains() checks in the callbacks match
            // no device instead of failing.
            deviceIds = new LinkedList<Integer>();
        }
    }

    private int getGroupIcon(int position) {
        int icon;
        int key = appsByDevice.keyAt(position);
        icon = DeviceInfo.getInstance(appContext).getDeviceIcon(key);
        return icon;
    }

    private int getAppCount(int position) {
        Map<String, Integer> map = appsByDevice.valueAt(position);
        // A device whose app map is null counts as zero apps.
        return map != null ? map.size() : 0;
    }

    private String getBlockedSummary(int position) {
        int deviceId = appsByDevice.keyAt(position);
        Map<String, Integer> map = appsByDevice.valueAt(position);
        int count;
        if (map != null) {
            // When the whole device is blocked, every app is counted; otherwise only entries whose
            // state is 2. For example, {a:2, b:1, c:2} gives 2 when the device is not blocked and
            // 3 when it is.
            if (DeviceAccessManager.getInstance(appContext).isDeviceBlocked(deviceId)) {
                count = map.size();
            } else {
                count = 0;
                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    if (entry.getValue().intValue() == 2) {
                        count++;
                    }
                }
            }
        } else {
            count = 0;
        }
        return appContext.getResources().getQuantityString(R.plurals.apps_blocked, count, count);
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        if (activity != null) {
            postRefresh();
            DeviceAccessManager.getInstance(activity).registerListener(this);
            // The notice appears on the first resume for which DeviceInfo asks for it, and it is
            // then marked as shown.
            if (DeviceInfo.getInstance(activity).shouldShowFeatureNotice()) {
                showDialog2(featureControlDialogId);
                DeviceInfo.getInstance(activity).setFeatureNoticeShown(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates layoutResId, which is set in onInitialize, so the views below
        // are looked up in that layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        groupList = (ListView) view.findViewById(R.id.group_list);
        groupList.setOnItemClickListener(this);
        loadingView = view.findViewById(R.id.loading_container);
        titleView = (FrameLayout) view.findViewById(R.id.pageTitle);
        if (titleView != null) {
            titleView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.pageTitle) {
                        // Tapping the page title shows the feature notice again, even after it was
                        // marked as shown.
                        showDialog2(featureControlDialogId);
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void onDeviceAccessDenied(int deviceId, String packageName) {
        Logger.d("DeviceControlMainFragment", "onDeviceAccessDenied");
        // Before the first load deviceIds is null, so this callback is ignored.
        if (deviceIds != null && deviceIds.contains(deviceId)) {
            postRefresh();
        }
    }

    @Override
    public void onAppsAccessDeviceChanged(List<Integer> deviceIds2) {
        Logger.d("DeviceControlMainFragment", "onAppsAccessDeviceChanged");
        if (deviceIds2 != null && deviceIds2.size() > 0) {
            // If nothing has been loaded yet, the ids are fetched directly so the filter below has
            // something to match.
            if (deviceIds == null) {
                deviceIds = DeviceAccessManager.getInstance(appContext).getDeviceIds();
            }
            for (Integer id : deviceIds2) {
                if (deviceIds != null && deviceIds.contains(id)) {
                    postRefresh();
                    // One posted refresh reloads every device, so a single match is enough.
                    break;
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(0, resetMenuId, menuOrder, R.string.dc_reset);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Must be called for onCreateOptionsMenu to add the reset item.
        setHasOptionsMenu(true);
        super.onViewCreated(view, bundle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        if (getActivity() != null && item.getItemId() == resetMenuId) {
            if (Logger.isLoggable("DeviceControlMainFragment", 3))
                Logger.d("DeviceControlMainFragment", "menu reset clicked.");
            // A click while a reset is running is consumed and does nothing.
            if (!resetInProgress) {
                (new ResetTask()).execute(null, null, null);
            }
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    protected boolean openSubPane(String sub, int sndpaneId, String title, String tag, Bundle args) {
        Activity activity = getActivity();
        if (Logger.isLoggable("DeviceControlMainFragment", 3))
            Logger.d("DeviceControlMainFragment", "startFragment : " + sub + " :" + sndpaneId + " :" + title);
        if (sub != null) {
            try {
                if (activity == null) {
                    return false;
                }
                // The activity must be a FragmentHost; a failed cast is caught below, and the
                // method then returns false.
                FragmentStack fs = ((FragmentHost) activity).getFragmentStack();
                replaceFragment(fs, sub, sndpaneId, title, args, tag);
                fs.commit();
                return true;
            } catch (Exception e) {
                if (Logger.isLoggable("DeviceControlMainFragment", 3))
                    Logger.d("DeviceControlMainFragment", "startFragment(" + sub + ")", e);
            }
        }
        return false;
    }

    @Override
    protected void onInitialize(Context context) {
        Logger.d("DeviceControlMainFragment", "onInitializeAttributes");
        super.onInitialize(context);
        // Sets the layout that the superclass's onCreateView inflates.
        layoutResId = R.layout.dc_main;
        // The application context is kept so background work and the adapter helpers do not depend
        // on the activity.
        appContext = context.getApplicationContext();
    }

    @Override
    public void onPause() {
        super.onPause();
        Activity activity = getActivity();
        if (activity != null) {
            // Pairs with registration in onResume so a paused fragment gets no access callbacks.
            DeviceAccessManager.getInstance(activity).unregisterListener(this);
        }
    }

    @Override
    public void onRestoreState(Bundle state) {
        super.onRestoreState(state);
    }

    @Override
    protected Dialog createDialog(int id) {
        Activity activity = getActivity();
        if (activity == null) {
            return null;
        }
        Dialog dialog = null;
        // Only the notice id gives a dialog; the dialog cannot be cancelled, so the button is the
        // only way to close it.
        if (id == featureControlDialogId) {
            dialog = new AppAlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.dc_fc_title))
                    .setMessage(activity.getString(R.string.dc_fc_content))
                    .setCancelable(false)
                    .setButton(R.string.dc_btn_i_know, 1, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        return dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        Map<String, Integer> appMap = appsByDevice.valueAt(position);
        // Rows for devices without apps do not open anything.
        if (appMap != null && appMap.size() > 0) {
            int deviceId = appsByDevice.keyAt(position);
            Bundle bundle = new Bundle();
            // A device id of 0 is left out of the arguments, so the opened pane receives no
            // deviceId key.
            if (deviceId != 0) {
                bundle.putInt("deviceId", deviceId);
            }
            bundle.putInt("appCount", appMap.size());
            openSubPane("com.zenrivio.devicecontrol.fragments.DeviceGroupMainFragment",
                    R.id.subPane, null, "DcStack", bundle);
        }
    }

    // Resets all device access settings off the UI thread, showing the loading view meanwhile.
    private class ResetTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            if (Logger.isLoggable("DeviceControlMainFragment", 3)) {
                Logger.d("DeviceControlMainFragment", "AsyncResetTask onPreExecute.");
            }
            // Runs on the UI thread before the background work starts, so refreshContent shows the
            // loading view instead of the list.
            resetInProgress = true;
            refreshContent();
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (Logger.isLoggable("DeviceControlMainFragment", 3)) {
                Logger.d("DeviceControlMainFragment", "AsyncResetTask doInBackground.");
            }
            // The manager call runs off the UI thread, and the list stays hidden until the flag is
            // cleared.
            DeviceAccessManager.getInstance(appContext).resetAll();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (Logger.isLoggable("DeviceControlMainFragment", 3)) {
                Logger.d("DeviceControlMainFragment", "AsyncResetTask onPostExecute.");
            }
            // Clearing the flag does not redraw the list; the background runnable reloads the ids
            // and calls the manager's change notification for them.
            resetInProgress = false;
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    deviceIds = DeviceAccessManager.getInstance(appContext).getDeviceIds();
                    DeviceAccessManager.getInstance(appContext).notifyAppsAccessDeviceChanged(deviceIds);
                }
            });
        }
    }
}
