/*
 * Delete callback for Path results; the one-argument onSuccess forwards with a null Bundle, so
 * subclasses implement only the two-argument form and must accept a null bundle.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

import android.os.Bundle;

import com.minonia.mobilecomponents.android.dvapi.repo.Path;

public abstract class DeleteGuiCallback extends AbstractCloudAppGuiCallback<Path> {

    @Override
    public void onSuccess(Path item) {
        onSuccess(item, null);
    }

    public abstract void onSuccess(Path item, Bundle bundle);
}
