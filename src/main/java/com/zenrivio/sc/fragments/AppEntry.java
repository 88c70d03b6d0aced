package com.zenrivio.sc.fragments;

import com.zenrivio.sc.fileinfo.AppFileInfoService;

/**
 * A row of the app manager list: the service's app item plus whether the user picked it.
 */
class AppEntry extends AppFileInfoService.AppItem {
    boolean selected;

    AppEntry(AppFileInfoService.AppItem item) {
        this.usage = item.usage;
        this.icon = item.icon;
        this.label = item.label;
    }
}
