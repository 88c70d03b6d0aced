package com.zenrivio.batteryadvisor.newmode;

import java.util.ArrayList;
import java.util.List;

/** A named set of device settings that save battery (or that restore the user's own). */
public class BatteryMode {

    private final String name;
    private final List<ModeItem> items = new ArrayList<ModeItem>();

    public BatteryMode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<ModeItem> getItems() {
        return items;
    }

    public void addItem(ModeItem item) {
        items.add(item);
    }
}
