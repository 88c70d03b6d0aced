package com.bridato.syncdrive.android.model.application;

/**
 * This interface defines the callback that is used to inform observers when new LCID information is available.
 *
 */
public interface LcidChangeListener {
    /**
     * This callback method is called when there's new LCID information available. */
    void lcidChanged();
}
