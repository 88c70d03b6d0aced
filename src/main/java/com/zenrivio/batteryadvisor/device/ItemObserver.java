package com.zenrivio.batteryadvisor.device;

import com.zenrivio.batteryadvisor.checker.ItemChecker;

/** Told that the state of a device item (Wi-Fi, Bluetooth, ...) was changed. */
public interface ItemObserver {
    void onDeviceChanged(ItemChecker d);
}
