/*
 * Shows one kind of saved-network list and lets the user select entries and remove them. The
 * loading and deletion run through SavedNetworksTask, which gets the shared items list and this
 * fragment each time. The list is loaded through loadData in onStart and again in onResume, using
 * the operation field. onSavedListChanged rebuilds the adapter from items and syncs the select-all
 * checkbox, or leaves the screen when items is empty. Item clicks and the select-all controls
 * change the selected flags on the same SelectableNetwork objects that the adapter displays.
 */
package com.zenrivio.verizon.wifi.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.verizon.wifi.ui.NetworkAdapter;
import com.zenrivio.verizon.wifi.ui.SavedNetworksTask;
import com.zenrivio.verizon.wifi.ui.SelectableNetwork;
import com.zenrivio.widget.CheckBox;
import com.zenrivio.widget.ListView;
import com.quavevex.suite.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSavedNetworkListFragment extends AbstractSavedNetworksFeatureFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG2 = AbstractSavedNetworkListFragment.class.getSimpleName();

    private ListView listView;
    private CheckBox selectAllCheckBox;
    private NetworkAdapter adapter;
    private TextView titleView2;
    private TextView subTitleView;
    private View selectAllButton;
    private View removeButton;
    protected ImageView iconView2;
    private List<SelectableNetwork> items = new ArrayList<>();
    private boolean selectAll = false;

    /**
     * These four protected fields are the defaults for the allowed-networks list. Subclasses
     * replace them before the view is created, because bindViews and loadData read them.
     */
    protected int iconRes = R.drawable.allowed_networks_icon;
    protected SavedNetworksTask.SavedNetworkListOperation operation = SavedNetworksTask.SavedNetworkListOperation.LOAD_WHITE_LISTED_NETWORKS_LIST;
    protected int titleRes = R.string.allowed_networks;
    protected int subTitleRes = R.string.allowed_networks_sub_title;

    private void loadNetworks(SavedNetworksTask.SavedNetworkListOperation listType){
        SavedNetworksTask task = new SavedNetworksTask(getActivity(), items, this);
        task.execute(listType);
    }

    /**
     * The adapter is notified first so that the list no longer shows removed rows. Then the host
     * activity handles a back press, and any exception from that is swallowed.
     */
    private void goBackIfEmpty(){
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        try {
            FragmentActivity activity = getActivity();
            if(activity != null) {
                Logger.d(TAG2, "Activity not null so calling its onBackPressed");
                activity.onBackPressed();
            }
        } catch (Exception e) { // ignore

        }
    }

    private void deleteSelected() {
        SavedNetworksTask task = new SavedNetworksTask(getActivity(), items, this);
        task.execute(SavedNetworksTask.SavedNetworkListOperation.DELETE_SELECTED_NETWORKS);
    }

    /**
     * Null entries are skipped; for example, with 3 items of which 2 are selected, the count is 2.
     */
    private int countSelected() {
        int count = 0;
        for(SelectableNetwork network : items) {
            if(network != null && network.isSelected()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // bindViews must run before setListeners, because setListeners uses the views it finds;
        // both are skipped when the superclass returns no view.
        if(view != null) {
            bindViews(view);
            setListeners();
        }
        return view;
    }

    protected void setListeners() {
        selectAllCheckBox.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        removeButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
    }

    /**
     * A fresh NetworkAdapter is created over items on every non-empty change, rather than
     * notifying the old one.
     */
    public void onSavedListChanged() {
        if(items.size() > 0) {
            Logger.d(TAG2,"Saved nw list is not empty, populate list view");
            populateAdapter();
            updateSelectAllState();
        } else {
            Logger.d(TAG2, "Saved list null or empty, pop back stack");
            goBackIfEmpty();
        }
    }

    protected void populateAdapter() {
        adapter = new NetworkAdapter(getActivity(), items);
        listView.setAdapter(adapter);
    }

    protected void onRemoveClicked() {
        Logger.d(TAG2, "Remove button clicked "+ this.getClass().getSimpleName());
        deleteSelected();
    }

    /**
     * Every item is marked selected whatever the checkbox showed before. Both the select_all
     * checkbox and the btn_select_all button end up here.
     */
    protected void onSelectAllClicked() {
        Logger.d(TAG2, "Select all checkbox clicked");
        selectAll = true;
        for(SelectableNetwork network : items) {
            network.setSelected(selectAll);
        }
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected void updateSelectAllState() {
        int selected = countSelected();
        Logger.d(TAG2, "Number of items selected: "+selected);
        // This local shadows the field. The box is checked only when at least one item exists and
        // every item is selected: 3 of 3 gives checked, 2 of 3 gives unchecked, and 0 of 0 gives
        // unchecked.
        boolean selectAll = selected > 0 && (selected  == items.size());
         selectAllCheckBox.setChecked(selectAll);
    }

    @Override
    protected void loadData() {
        loadNetworks(operation);
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        layoutResId = R.layout.wifi_saved_list;
    }

    protected void bindViews(View view) {
        titleView2 = (TextView) view.findViewById(R.id.wifi_saved_networks_title_view);
        subTitleView = (TextView) view.findViewById(R.id.wifi_saved_networks_sub_title_view);
        listView = (ListView) view.findViewById(R.id.saved_list);
        removeButton = view.findViewById(R.id.btn_remove);
        selectAllCheckBox = (CheckBox) view.findViewById(R.id.select_all);
        // The field is seeded from the checkbox's inflated state.
        selectAll = selectAllCheckBox.isChecked();
        iconView2 = (ImageView) view.findViewById(R.id.saved_nw_list_type_icon);
        iconView2.setBackgroundResource(iconRes);
        titleView2.setText(titleRes);
        subTitleView.setText(subTitleRes);
        selectAllButton = view.findViewById(R.id.btn_select_all);
    }


    /**
     * The position comes from the ListView, which indexes the same items list the adapter was
     * built from.
     */
    protected void toggleItem(int position) {
        SelectableNetwork network = items.get(position);
        if (network != null) {
            boolean checked = !network.isSelected();
            Logger.d(TAG2, "Item at position: "+position+", already checked: "+network.isSelected()+", setting it to: "+checked);
            network.setSelected(checked);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs in addition to the load from onStart, so each return to the screen re-reads
        // the list with the current operation.
        loadNetworks(operation);
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by ID; clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.select_all:
                onSelectAllClicked();
                break;
            case R.id.btn_remove:
                onRemoveClicked();
                break;
            case R.id.btn_select_all:
                onSelectAllClicked();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        toggleItem(i);
        updateSelectAllState();
    }
}
