/*
 * Shows a fixed three-row list of device facts: model, OS release and whether the device appears
 * rooted. onCreate sets the layout, then setupList fills the items array and binds a
 * DeviceInfoAdapter that reads that array directly. The items must therefore be loaded before the
 * adapter is asked for its count. The screen view is reported to two analytics trackers after the
 * list is in place.
 */
package com.zenrivio.activities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.root.RootChecker;
import com.zenrivio.verizon.view.VZWTextView;
import android.widget.ListView;
import com.quavevex.suite.R;

public class DeviceInfoActivity extends BaseActivity implements ActionBarCallback,
                                         ActivityPluginCallback{

    private static final String LOG_TAG = DeviceInfoActivity.class.getSimpleName();

    private ListView listView;
    private DeviceInfoAdapter adapter;
    /**
     * Backing array shared with the inner adapter; loadDeviceInfo replaces it as a whole.
     */
    private DeviceInfoItem[] items;

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Holder for one row, label and display value, both filled in directly by loadDeviceInfo.
     */
    class DeviceInfoItem {
        String title;
        String value;
    }

    private void trackDeviceInfoScreen() {
        AnalyticsTracker.trackScreen(this,getString(R.string.device_information), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_info);
        setupList();
        com.zenrivio.verizon.analytics.VerizonAnalyticsTracker
                .trackScreenView(getApplicationContext());
        trackDeviceInfoScreen();

    }

    private void loadDeviceInfo() {
        // Array order here is the display order, because the adapter indexes the array by list
        // position.
        items = new DeviceInfoItem[3];
        DeviceInfoItem item_1 = new DeviceInfoItem();
        item_1.title = "Model";
        item_1.value = Build.MODEL;

        DeviceInfoItem item_2 = new DeviceInfoItem();
        item_2.title = "OS Version";
        item_2.value = Build.VERSION.RELEASE;

        // Root detection runs inline each time the list is set up; its result is shown as the
        // localized yes or no string.
        RootChecker rootChecker = new RootChecker();
        DeviceInfoItem item_3 = new DeviceInfoItem();
        item_3.title = "Android Rooted";
        item_3.value = rootChecker.isRooted() ? getString(R.string.ws_yes) : getString(R.string.ws_no);

        items[0] = item_1;
        items[1] = item_2;
        items[2] = item_3;
    }

    /**
     * Initial setup of the list view.
     */
    public void setupList() {

        // Must come before setAdapter, because getCount reads items.length and a null array would
        // throw.
        loadDeviceInfo();

        listView = (ListView) findViewById(R.id.listViewID);

        // A second setupList call keeps the existing adapter; the freshly built items array is
        // still seen because the adapter reads the field on every call.
        if (adapter == null) {
            adapter = new DeviceInfoAdapter(this);
        }

        listView.setAdapter(adapter);
    }

    private class DeviceInfoAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        private DeviceInfoAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Always 3 once loadDeviceInfo has run.
            return items.length;
        }

        @Override
        public Object getItem(final int position) {
            // Returns only the value string, not the whole DeviceInfoItem.
            return items[position].value;
        }

        @Override
        public long getItemId(final int position) {
            return (long) position;
        }

        /**
         * Here we access view elements, attach values to them, and make these
         * view available to activity to display it as list item
         */
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            DeviceInfoItem item = null;
            // New row views are inflated without a parent and tagged with the item for this
            // position.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.device_info_item, null);
                item = items[position];
                convertView.setTag(item);
            } else {
                item = (DeviceInfoItem) convertView.getTag();
            }

            // get reference to different view
            final VZWTextView titleTv = (VZWTextView) convertView
                    .findViewById(R.id.titleID);
            final VZWTextView messageTv = (VZWTextView) convertView
                    .findViewById(R.id.messageID);

            // set the values from the item
            titleTv.setText(item.title);
            messageTv.setText(item.value);
            return convertView;
        }
    }
}
