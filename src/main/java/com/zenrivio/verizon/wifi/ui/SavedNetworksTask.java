/*
 * Runs one saved-network operation off the main thread, chosen by the first argument given to
 * execute. Load operations clear the caller's list and refill it with the saved networks of one
 * list type, then, back on the main thread, tell the fragment through onSavedListChanged. The
 * delete operation takes the entries marked selected in that same list and removes them through
 * both the block list and the WifiStateRegistry store. The list is shared with the caller and is
 * changed from the background thread while the task runs.
 */
package com.zenrivio.verizon.wifi.ui;

import android.content.Context;
import android.os.AsyncTask;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.verizon.wifi.ui.fragments.AbstractSavedNetworkListFragment;
import com.zenrivio.wifi.SavedNetwork;
import com.zenrivio.wifi.WifiStateRegistry;
import com.zenrivio.wifi.blocklist.WifiBlockList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SavedNetworksTask extends AsyncTask<SavedNetworksTask.SavedNetworkListOperation, Void, Void> {
    
	private static final String LOG_TAG = SavedNetworksTask.class.getSimpleName();
	
    public enum SavedNetworkListOperation {
        LOAD_BLACK_LISTED_NETWORKS_LIST, LOAD_WHITE_LISTED_NETWORKS_LIST, DELETE_SELECTED_NETWORKS
    }
    
    private Context context;
    private List<SelectableNetwork> networks;
    /**
     * 1 selects black-listed and 2 white-listed entries; dispatchOperation sets it, and it stays 0
     * for deletes.
     */
    private int listType;
    private SavedNetworkListOperation operation;
    private AbstractSavedNetworkListFragment fragment;
    
    public SavedNetworksTask(Context context, List<SelectableNetwork> networks,
			AbstractSavedNetworkListFragment fragment) {
    	// Keeps the application context rather than the one passed in, so the task holds no
    	// activity context.
    	this.context = context.getApplicationContext();
    	this.networks = networks;
    	this.fragment = fragment;
	}

	private void dispatchOperation() {
        switch (this.operation) {
            case LOAD_WHITE_LISTED_NETWORKS_LIST:
                this.listType = 2;
                loadNetworks();
                break;
            case LOAD_BLACK_LISTED_NETWORKS_LIST:
                this.listType = 1;
                loadNetworks();
                break;
            case DELETE_SELECTED_NETWORKS:
                deleteSelectedNetworks();
                break;
            default:
                break;
        }
    }
    
    private void addNetwork(SavedNetwork network) {
        // Example: a load of black-listed networks sets listType to 1, so a saved network with
        // listType 2 is skipped and one with 1 is added unselected.
        if (network != null && network.listType == this.listType) {
            SelectableNetwork selectable = new SelectableNetwork(network, false);
            this.networks.add(selectable);
        }
    }

    private void deleteFromOldDatabase(List<SavedNetwork> listToDelete) {
        Logger.d(LOG_TAG, "Deleting networks from old database");
        for (SavedNetwork network: listToDelete) {
            deleteNetwork(network);
        }
    }
    
    private void loadNetworks() {
        // A null list makes loading a no-op, but the fragment is still notified afterwards.
        if (this.networks != null) {
            this.networks.clear();
            List<SavedNetwork> list = WifiStateRegistry.getInstance(
                this.context).getSavedNetworks();
            if(list != null && list.size() > 0) {
                for(SavedNetwork network: list) {
                    addNetwork(network);
                }
            }
        }
    }
    private void deleteNetwork(SavedNetwork network) {
        if(network != null) {
            boolean blackListed = (network.listType == 1);
            WifiBlockList wifiBlockList = new WifiBlockList(this.context, network.ssid, network.bssid);

            if (blackListed)
                wifiBlockList.add();
            else
                wifiBlockList.remove();
        }
    }

    private void deleteFromNewDatabase(List<SavedNetwork> listToDelete) {
        Logger.d(LOG_TAG, "Deleting networks from new database");
        WifiStateRegistry.getInstance(context).removeNetworks(listToDelete);
    }

    private void deleteSelectedNetworks() {
        List<SavedNetwork> list = getSelectedNetworks();
        // Nothing is deleted when no entry is selected. Otherwise each selected network goes
        // through the block list first and the registry second.
        if(list != null && list.size() > 0) {
            deleteFromOldDatabase(list);
            deleteFromNewDatabase(list);
        }
    }
    
    /**
     * Collects the SavedNetwork of each selected entry and skips entries without one. It returns
     * an empty list, never null.
     */
    private List<SavedNetwork> getSelectedNetworks() {
        List<SavedNetwork> selected = new ArrayList<SavedNetwork>();
        if(this.networks != null && this.networks.size() > 0) {
            Iterator<SelectableNetwork> iterator = this.networks.iterator();
            while(iterator.hasNext()) {
                SelectableNetwork selectable = iterator.next();
                if(selectable.isSelected()) {
                    SavedNetwork network = selectable.getNetwork();
                    if(network != null) {
                        selected.add(network);
                    }
                }
            }
            
        }
        return selected;
    }

	/**
	 * Only the first operation is used and any further ones are ignored. With none, the operation
	 * field stays null.
	 */
	protected Void runOperation(SavedNetworkListOperation... params) {
		if (params != null && params.length > 0) {
			this.operation = params[0];
			dispatchOperation();
		}
		return null;
	}
	
	protected void handlePostExecute(Void result) {
		super.onPostExecute(result);
		// Requires that execute was given an operation, because a null operation here makes the
		// switch throw. Deletes send no notification.
		switch (this.operation) {
		case LOAD_WHITE_LISTED_NETWORKS_LIST:
		case LOAD_BLACK_LISTED_NETWORKS_LIST:
			if(fragment != null) {
				fragment.onSavedListChanged();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected Void doInBackground(SavedNetworkListOperation... params) {
		return runOperation(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		handlePostExecute(result);
	}

}
