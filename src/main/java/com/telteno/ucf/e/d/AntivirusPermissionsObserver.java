/*
 * A LiveData observer that forwards each change to one static handler on
 * AccountBehaviorAlertCategoryHackedAccountSelfPost, picked by the kind fixed at construction, so
 * a single class serves four kinds of value.
 */
package com.telteno.ucf.e.d;

import androidx.lifecycle.Observer;

import java.util.List;

public final class AntivirusPermissionsObserver implements Observer {
    public final int kind;
    public final AccountBehaviorAlertCategoryHackedAccountSelfPost owner;

    public AntivirusPermissionsObserver(AccountBehaviorAlertCategoryHackedAccountSelfPost this_, int kind) {
        this.kind = kind;
        this.owner = this_;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        AccountBehaviorAlertCategoryHackedAccountSelfPost owner = this.owner;
        // Kind 1 expects a List; kinds 0 and 2, and any kind outside 0 to 2 through the default
        // branch, expect an Event; a value of another type throws ClassCastException.
        switch (kind) {
            case 0:
                AccountBehaviorAlertCategoryHackedAccountSelfPost.onScanStatusChanged(owner, (com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents.Event) obj);
                return;
            case 1:
                AccountBehaviorAlertCategoryHackedAccountSelfPost.onPermissionChanged(owner, (List) obj);
                return;
            case 2:
                AccountBehaviorAlertCategoryHackedAccountSelfPost.onPasswordStateChanged(owner, (com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents.Event) obj);
                return;
            default:
                AccountBehaviorAlertCategoryHackedAccountSelfPost.onCreateChanged(owner, (com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents.Event) obj);
                return;
        }
    }
}
