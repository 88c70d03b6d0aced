package com.zenrivio.batteryadvisor.device;

import com.zenrivio.batteryadvisor.checker.ItemChecker;

/** Told that a device item (Wi-Fi, Bluetooth, ...) may be optimized: its state may differ from the mode's. */
public interface ItemListener {
    void onDeviceOptimizable(ItemChecker checker);
}
