package com.zenrivio.batteryadvisor.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrivio.ba.resources.R;
import com.zenrivio.batteryadvisor.checker.ItemChecker;
import com.zenrivio.batteryadvisor.checker.ItemProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The device items of the battery screen's sensor drawer (Wi-Fi, Bluetooth, sync, vibration,
 * screen time-out, brightness) that the device supports, each with its current state.
 */
public class DeviceListAdapter extends BaseAdapter {

    /** One device item and the state it shows. */
    public class DeviceItem {
        public final String itemId;
        public final ItemChecker checker;
        public final DeviceState dataStore;

        DeviceItem(String itemId, ItemChecker checker) {
            this.itemId = itemId;
            this.checker = checker;
            this.dataStore = new DeviceState(this);
        }
    }

    /** The shown state of an item; read again on request (e.g. after the user changed it). */
    public class DeviceState {
        private final DeviceItem item;
        private Object value;

        DeviceState(DeviceItem item) {
            this.item = item;
        }

        /** Reads the item's state again after the delay (the change may take a moment) and shows it. */
        public void update(long delayMillis) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    value = item.checker.getValue();
                    notifyDataSetChanged();
                }
            }, delayMillis);
        }
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<DeviceItem> items = new ArrayList<DeviceItem>();

    public DeviceListAdapter(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Takes the supported items and reads their states. */
    public void load() {
        items.clear();
        ItemProvider provider = ItemProvider.getInstance(context);
        for (String id : ItemProvider.ITEMS) {
            ItemChecker checker = provider.getChecker(id);
            if (checker != null && checker.isSupported()) {
                DeviceItem item = new DeviceItem(id, checker);
                item.dataStore.value = checker.getValue();
                items.add(item);
            }
        }
    }

    /** Drops the pending state reads. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int labelOf(String id) {
        if (ItemProvider.WIFI.equals(id)) {
            return R.string.ba_device_wifi;
        } else if (ItemProvider.BLUETOOTH.equals(id)) {
            return R.string.ba_device_bluetooth;
        } else if (ItemProvider.SYNC.equals(id)) {
            return R.string.ba_device_sync;
        } else if (ItemProvider.VIBRATE.equals(id)) {
            return R.string.ba_device_vibrate;
        } else if (ItemProvider.TIMEOUT.equals(id)) {
            return R.string.ba_device_timeout;
        }
        return R.string.ba_device_brightness;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.ba_device_item, parent, false);
        DeviceItem item = items.get(position);
        ((TextView) v.findViewById(R.id.tv_device_name)).setText(labelOf(item.itemId));
        Object value = item.dataStore.value;
        String state;
        if (value instanceof Boolean) {
            state = context.getString((Boolean) value ? R.string.ba_device_on : R.string.ba_device_off);
        } else {
            state = (value != null) ? String.valueOf(value) : "";
        }
        ((TextView) v.findViewById(R.id.tv_device_state)).setText(state);
        return v;
    }
}
