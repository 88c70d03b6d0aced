/*
 * A LiveData observer that forwards each change to one static handler on
 * AccountBehaviorAlertCategoryHackedAccountIncomingPost, picked by the kind fixed at construction,
 * so a single class serves four kinds of value.
 */
package com.telteno.ucf.e.d;

import androidx.lifecycle.Observer;

import java.util.List;

public final class AntivirusStateObserver implements Observer {
    public final int kind;
    public final AccountBehaviorAlertCategoryHackedAccountIncomingPost owner;

    public AntivirusStateObserver(AccountBehaviorAlertCategoryHackedAccountIncomingPost this_, int kind) {
        this.kind = kind;
        this.owner = this_;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        AccountBehaviorAlertCategoryHackedAccountIncomingPost owner = this.owner;
        // Kind 0 expects a List, kinds 1 and 2 an Event, and any other kind a StateChange; a value
        // of another type throws ClassCastException.
        switch (kind) {
            case 0:
                AccountBehaviorAlertCategoryHackedAccountIncomingPost.onHomeStatus(owner, (List) obj);
                return;
            case 1:
                AccountBehaviorAlertCategoryHackedAccountIncomingPost.bindServiceInfo(owner, (com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents.Event) obj);
                return;
            case 2:
                AccountBehaviorAlertCategoryHackedAccountIncomingPost.bind(owner, (com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents.Event) obj);
                return;
            default:
                AccountBehaviorAlertCategoryHackedAccountIncomingPost.onVisibilityChanged(owner, (com.telteno.ucf.interfaces.state.StateChange) obj);
                return;
        }
    }
}
