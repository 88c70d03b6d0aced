/*
 * A LiveData observer that forwards each change to one static AntivirusController entry point,
 * picked by the kind fixed at construction, so a single class can serve several subscriptions.
 */
package com.telteno.ucf.e.d;

import androidx.lifecycle.Observer;

public final class AntivirusDestroyObserver implements Observer {
    public final int kind;
    public final AntivirusController owner;

    public AntivirusDestroyObserver(AntivirusController this_, int kind) {
        this.kind = kind;
        this.owner = this_;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        AntivirusController owner = this.owner;
        // Kinds 0 and 1 cast the value to Event; any other kind unboxes a Boolean, so a null or
        // non-Boolean value there throws.
        switch (kind) {
            case 0:
                AntivirusController.bindAvSourceEntry(owner, (com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents.Event) obj);
                return;
            case 1:
                AntivirusController.bindServiceInfosEntry(owner, (com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents.Event) obj);
                return;
            default:
                AntivirusController.setEnabledStateEntry(owner, ((Boolean) obj).booleanValue());
                return;
        }
    }
}
