package com.zenrivio.verizon.wifi.ui;

import com.zenrivio.wifi.SavedNetwork;

/**
 * A saved network shown in a list where the user can select it.
 */
public class SelectableNetwork {

    private final SavedNetwork network;
    private boolean selected;

    public SelectableNetwork(SavedNetwork network, boolean selected) {
        this.network = network;
        this.selected = selected;
    }

    public SavedNetwork getNetwork() {
        return network;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
