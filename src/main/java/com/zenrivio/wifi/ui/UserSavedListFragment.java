/*
 * Shows the saved Wi-Fi action records from WifiActionStore as a checkable list with a select-all
 * box and a remove button. ensureInitialized sets loadingFlag, shows the loading state and queries
 * the store on a single background thread. It then posts the result to the UI thread, where
 * onItemsLoaded rebuilds the items, keeping each row's selection by SSID, and refreshes the views.
 * Store changes arrive through onChange and trigger the same reload; the listener lives from
 * onViewCreated to onDestroyView. Selection state lives only in savedItems, which the adapter, the
 * click handlers and updateViews all read. Each change to that state is followed by
 * notifyDataSetChanged and updateViews.
 */
package com.zenrivio.wifi.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.wifi.result.WifiRisk;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.wifi.data.WifiActionRecord;
import com.zenrivio.wifi.util.WifiUtils2;
import com.zenrivio.widget.FrameLayout;
import com.zenrivio.widget.ListView;
import com.zenrivio.wifisecurity.resources.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Saved Networks List
 */
public class UserSavedListFragment extends BaseFragment implements WifiActionStore.Listener {
    private final static String TAG = "UserSavedListFragment";

    /**
     * One row: a store record plus its check state. buildItems carries the check state across
     * reloads.
     */
    private static class SavedItem {
        boolean selected;
        WifiActionRecord wifiInfo;
    }

    private ListView savedList;
    private View emptyPane;
    private View savedContent;
    private LinearLayout removeContainer;
    private Button removeButton;
    private View paddingBeforeButtons;
    private RelativeLayout disconnectContainer;
    private CheckBox selectAllCheckBox;
    private FrameLayout listContainer;
    private LinearLayout savedNetworksHeader;
    private TextView selectedCountText;
    private View loadingContainer;

    private SavedListAdapter adapter;
    private WifiActionStore savedListManager;

    private View padding12;
    /**
     * buildItems replaces this list as a whole rather than editing it. The adapter reads it
     * directly through getCount and getItem.
     */
    private List<SavedItem> savedItems = new ArrayList<>();

    /**
     * Sets every item to the box's new state. updateViews detaches this listener while it syncs
     * the box, so its own setChecked calls do not come back here.
     */
    private CompoundButton.OnCheckedChangeListener selectAllListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                for (SavedItem item : savedItems) {
                    item.selected = true;
                }
            } else {
                for (SavedItem item : savedItems) {
                    item.selected = false;
                }
            }
            adapter.notifyDataSetChanged();
            updateViews();
        }
    };

    /**
     * Uses the system DATE_FORMAT setting as a SimpleDateFormat pattern when it is set. When the
     * setting is null or empty, TextUtils.isEmpty selects the locale's medium date format instead.
     */
    private String formatDate(Context context, long dateTimeInMilliseconds) {
        String dateFormatString = Settings.System.getString(context.getContentResolver(), Settings.System.DATE_FORMAT);

        java.text.DateFormat formatter = TextUtils.isEmpty(dateFormatString) ?
                DateFormat.getMediumDateFormat(context) :
                new SimpleDateFormat(dateFormatString, Locale.getDefault());
        return formatter.format(dateTimeInMilliseconds);
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        // Names the saved-list layout, whose view ids onViewCreated looks up.
        layoutResId = R.layout.wifi_user_saved_list;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The adapter is created here, before onViewCreated attaches it to the list. It keeps the
        // activity as its context for inflating rows and reading strings.
        adapter = new SavedListAdapter(activity);
        savedListManager = WifiActionStore.getInstance(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        savedList = (ListView) view.findViewById(R.id.saved_list);
        loadingContainer = view.findViewById(R.id.loading_container);
        removeButton = (Button) view.findViewById(R.id.btn_remove);
        savedNetworksHeader = (LinearLayout) view.findViewById(R.id.ll_saved_networks_header);
        removeContainer = (LinearLayout) view.findViewById(R.id.remove_container);
        paddingBeforeButtons = (View) view.findViewById(R.id.padding_before_buttons);
        disconnectContainer = (RelativeLayout) view.findViewById(R.id.disconnect_container);
        padding12 = (View) view.findViewById(R.id.padding12);
        savedList.setAdapter(adapter);

        savedContent = view.findViewById(R.id.saved_content);

        selectedCountText = (TextView) view.findViewById(R.id.selected);

        listContainer = (FrameLayout) view.findViewById(R.id.saved_list_container);

        selectAllCheckBox = (CheckBox) view.findViewById(R.id.select_all);
        emptyPane = view.findViewById(R.id.wifi_saved_list_pane_empty);

        // Registered here and removed in onDestroyView(), so store changes reload the list only while the view
        // exists.
        savedListManager.registerListener(this);

        // Collects the selected records in list order and hands them to the store. savedItems
        // itself is not changed here; the list only changes when a reload runs, such as one
        // triggered by onChange.
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<WifiActionRecord> selectedRecords = new ArrayList();
                for (SavedItem item : savedItems) {
                    if (item.selected)
                        selectedRecords.add(item.wifiInfo);
                }
                savedListManager.removeRecords(selectedRecords);
            }
        });

        savedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check ignores positions past the item list, but the views are
                // refreshed even then.
                if (position < savedItems.size()) {
                    SavedItem item = savedItems.get(position);
                    item.selected = !item.selected;
                }
                adapter.notifyDataSetChanged();
                updateViews();
            }
        });
        selectAllCheckBox.setOnCheckedChangeListener(selectAllListener);
        // Starts the first load. If a load request is already pending, ensureInitialized returns
        // without starting another.
        ensureInitialized(view.getContext());
    }

    /**
     * Builds a new list on each call; updateViews calls it up to three times per refresh.
     */
    public List<SavedItem> getSelectedItems() {
        List<SavedItem> items = new ArrayList<>();
        for (SavedItem item : savedItems) {
            if (item.selected)
                items.add(item);
        }
        return items;
    }

    /**
     * True from when a load is requested until the background task starts. While it is true,
     * further requests are dropped.
     */
    private AtomicBoolean loadingFlag = new AtomicBoolean(false);

    /**
     * A single thread, so loads run one at a time in the order they were queued.
     */
    private Executor loaderExecutor = BackgroundExecutor.create(1, "saved_list_loader");

    /**
     * Runs on the UI thread. infos is null when the store query failed, and buildItems then yields
     * an empty list.
     */
    private void onItemsLoaded(List<WifiActionRecord> infos) {
        if (Logger.isLoggable(TAG, 3)) {
        }
        buildItems(infos);

        adapter.notifyDataSetChanged();
        showingLoading = false;
        updateViews();
    }

    /**
     * UI-thread flag, true between showLoading and onItemsLoaded; it decides whether the loading
     * container is shown.
     */
    private boolean showingLoading = false;

    private void showLoading() {
        showingLoading = true;
        updateViews();
    }

    /**
     * Returns early when the fragment has no activity. Otherwise it picks one of three layouts
     * (loading, no items, items), enables remove only when something is selected, updates the
     * count text and syncs the select-all box.
     */
    private void updateViews() {
        Activity activity = getActivity();
        if (activity == null)
            return;

        // A null loadingContainer means the views are not bound yet, so the visibility block is
        // skipped.
        if (loadingContainer != null) {
            if (showingLoading) {
                Logger.d(TAG, "Scenario 1");
                loadingContainer.setVisibility(View.VISIBLE);
                emptyPane.setVisibility(View.GONE);
                savedContent.setVisibility(View.GONE);
            } else {
                // With no items, the header and list are hidden. The remove container stays
                // visible but without its button.
                if (savedItems == null || savedItems.size() == 0) {
                    emptyPane.setVisibility(View.GONE);
                    Logger.d(TAG, "Scenario 2");
                    paddingBeforeButtons.setVisibility(View.VISIBLE);
                    savedNetworksHeader.setVisibility(View.GONE);
                    listContainer.setVisibility(View.GONE);
                    savedContent.setVisibility(View.VISIBLE);
                    removeContainer.setVisibility(View.VISIBLE);
                    removeButton.setVisibility(View.GONE);
                } else {
                    emptyPane.setVisibility(View.GONE);
                    Logger.d(TAG, "Scenario 3");
                    paddingBeforeButtons.setVisibility(View.GONE);
                    savedNetworksHeader.setVisibility(View.VISIBLE);
                    listContainer.setVisibility(View.VISIBLE);
                    savedContent.setVisibility(View.VISIBLE);
                    removeButton.setVisibility(View.VISIBLE);
                }
                Logger.d(TAG, "Scenario 4");
                loadingContainer.setVisibility(View.GONE);
            }
        }

        if (removeButton != null) {
            if (getSelectedItems().size() > 0) {
                removeButton.setEnabled(true);
            } else {
                removeButton.setEnabled(false);
            }
        }

        // The selected count is formatted into the wifi_selected string, for example "2" when two
        // rows are checked.
        selectedCountText.setText(activity.getString(R.string.wifi_selected, String.valueOf(getSelectedItems().size())));

        // Select-all is checked only for a non-empty, fully selected list: 3 of 3 gives checked, 2
        // of 3 gives unchecked, and 0 items gives unchecked. The listener is detached around
        // setChecked so this sync does not rewrite every item's selection.
        if (savedItems.size() > 0 && getSelectedItems().size() == savedItems.size()) {
            selectAllCheckBox.setOnCheckedChangeListener(null);
            selectAllCheckBox.setChecked(true);
            selectAllCheckBox.setOnCheckedChangeListener(selectAllListener);
        } else {
            selectAllCheckBox.setOnCheckedChangeListener(null);
            selectAllCheckBox.setChecked(false);
            selectAllCheckBox.setOnCheckedChangeListener(selectAllListener);
        }
    }

    /**
     * Makes a new item for each non-null record and copies the selected flag from the first old
     * item with the same SSID. For example, old [A selected, B] and new records [B, A, C] give [B
     * unselected, A selected, C unselected]. Null or empty records give an empty list, which drops
     * all selection.
     */
    private void buildItems(List<WifiActionRecord> records) {
        List<SavedItem> savedItemsNew = new ArrayList<>();
        if (records != null && records.size() > 0) {
            for (WifiActionRecord record : records) {
                if (record != null) {
                    SavedItem item = new SavedItem();
                    item.wifiInfo = record;
                    for (SavedItem itemOld : savedItems) {
                        if (itemOld != null && itemOld.wifiInfo != null) {
                            if (TextUtils.equals(itemOld.wifiInfo.ssid, record.ssid)) {
                                item.selected = itemOld.selected;
                                break;
                            }
                        }
                    }
                    savedItemsNew.add(item);
                }
            }
        }
        savedItems = savedItemsNew;
        Logger.d(TAG, "mSavedListItems size " + savedItems.size());
    }

    private void ensureInitialized(final Context context) {
        // Only the caller that flips the flag from false to true proceeds. Several onChange calls
        // before the task starts therefore produce one load.
        if (!loadingFlag.compareAndSet(false, true)) // Do not reload on-going.
            return;

        if (Logger.isLoggable(TAG, 3))
            Logger.d(TAG, "load started1");

        showLoading();

        if (Logger.isLoggable(TAG, 3))
            Logger.d(TAG, "load started2");

        loaderExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Clears the flag as the task begins. A change that arrives during the query can
                // then queue one more load, which runs after this one.
                if (!loadingFlag.compareAndSet(true, false))
                    return;
                if (Logger.isLoggable(TAG, 3))
                    Logger.d(TAG, "load running");
                List<WifiActionRecord> infos = null;
                try {
                    infos = WifiActionStore.getInstance(context).getRecords();
                } catch (Exception ex) {
                } finally {
                    // In finally, so the UI thread always gets a callback and leaves the loading
                    // state even when the query throws. The final copy lets the inner Runnable
                    // capture the result.
                    final List<WifiActionRecord> infosX = infos;
                    if (Logger.isLoggable(TAG, 3))
                        Logger.d(TAG, "load end");
                    TaskRunner.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onItemsLoaded(infosX);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onChange() {
        if (Logger.isLoggable(TAG, 3))
            Logger.d(TAG, "onChange");
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity != null) {
                    ensureInitialized(activity);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registerListener call in onViewCreated, so no reload reaches views that
        // no longer exist.
        savedListManager.unregisterListener(this);
    }

    /**
     * Caches the views of one row. Every setter except setChecked ignores a view the layout lacks.
     */
    private static class ItemViewHolder {

        private TextView title;
        private TextView summary;
        private TextView actionTime;
        private ImageView icon;
        private CheckBox checkBox;
        private View divider;

        ItemViewHolder(View itemView) {
            title = (TextView) itemView.findViewById(R.id.title);
            summary = (TextView) itemView.findViewById(R.id.summary);
            actionTime = (TextView) itemView.findViewById(R.id.action_time);
            icon = (ImageView) itemView.findViewById(R.id.summary_icon);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            divider = (View) itemView.findViewById(R.id.divider);
        }

        public void setIcon(int resId) {
            if (icon != null) {
                icon.setImageResource(resId);
            }
        }

        public void setTitle(CharSequence s) {
            if (title != null) {
                title.setText(s);
            }
        }

        /**
         * Detaches the listener while setting the state, so a recycled row does not fire a
         * previous listener. bindView passes null, so row checkboxes have no listener and a row is
         * toggled through the list's item click.
         */
        public void setChecked(boolean checked, CompoundButton.OnCheckedChangeListener listener) {
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(checked);
            checkBox.setOnCheckedChangeListener(listener);

        }

        public void setSummary(CharSequence s) {
            if (summary != null) {
                summary.setText(s);
            }
        }

        public void setActionTime(CharSequence s) {
            if (actionTime != null) {
                actionTime.setText(s);
            }
        }

    }

    /**
     * Reads the fragment's savedItems directly, so a notifyDataSetChanged is needed after
     * buildItems swaps the list.
     */
    private class SavedListAdapter extends BaseAdapter {
        private Context context;

        private SavedListAdapter(Context context) {
            this.context = context;
        }

        public ItemViewHolder createHolder(View view) {
            return new ItemViewHolder(view);
        }

        /**
         * A row whose item or record is null keeps whatever a recycled view last showed. listType
         * 1 shows the disconnect label; any other value shows the connect label.
         */
        public void bindView(int position, ItemViewHolder holder) {
            Object item = getItem(position);
            if (item instanceof SavedItem) {
                SavedItem savedItem = ((SavedItem) item);
                if (savedItem == null || savedItem.wifiInfo == null) {
                    return;
                }
                holder.setTitle(WifiUtils2.formatSsid(savedItem.wifiInfo.ssid));
                String actionName = savedItem.wifiInfo.listType == 1 ? context.getString(R.string.wifi_saved_action_disconnect) :
                        context.getString(R.string.wifi_saved_action_connect);
                // ARPSpoofing, NeighborSpoofing, SSLStrip, SSLSplit and Karma get the red icon,
                // and OpenWifi gets the orange one. Any other risk type leaves the recycled view's
                // icon as it was.
                if (savedItem.wifiInfo.riskType == WifiRisk.RiskType.ARPSpoofing || savedItem.wifiInfo.riskType == WifiRisk.RiskType.NeighborSpoofing)
                    holder.setIcon(R.drawable.saved_wifi_red_exclamation);
                else if (savedItem.wifiInfo.riskType == WifiRisk.RiskType.SSLStrip) {
                    holder.setIcon(R.drawable.saved_wifi_red_exclamation);
                } else if (savedItem.wifiInfo.riskType == WifiRisk.RiskType.SSLSplit) {
                    holder.setIcon(R.drawable.saved_wifi_red_exclamation);
                } else if (savedItem.wifiInfo.riskType == WifiRisk.RiskType.Karma) {
                    holder.setIcon(R.drawable.saved_wifi_red_exclamation);
                } else if (savedItem.wifiInfo.riskType == WifiRisk.RiskType.OpenWifi) {
                    holder.setIcon(R.drawable.saved_wifi_orange_exclamation);
                }
                holder.setSummary(actionName);
                String actionDetail = "";
                // A timestamp of 0 leaves the time text empty.
                if (savedItem.wifiInfo.timestamp != 0) {
                    actionDetail = formatDate(context, savedItem.wifiInfo.timestamp);
                    if (actionDetail != null) {
                        actionDetail = context.getString(R.string.wifi_saved_item_details, actionDetail.toString());
                    }
                }
                holder.setActionTime(actionDetail);
                holder.setChecked(savedItem.selected, null);
            }
        }

        @Override
        public int getCount() {
            return savedItems.size();
        }

        @Override
        public Object getItem(int position) {
            return savedItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View itemView, ViewGroup viewGroup) {
            // Inflates a row and stores its holder in the tag only the first time. Recycled views
            // reuse the stored holder.
            if (itemView == null) {
                itemView = LayoutInflater.from(context).inflate(R.layout.wifi_saved_list_item, viewGroup, false);
                itemView.setTag(createHolder(itemView));
            }
            bindView(position, (ItemViewHolder) itemView.getTag());
            return itemView;
        }
    }

}
