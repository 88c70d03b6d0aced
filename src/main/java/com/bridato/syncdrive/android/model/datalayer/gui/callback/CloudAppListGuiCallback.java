/*
 * List callback that also receives ProgressAction stages and can clear its cancel flag for reuse.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

public interface CloudAppListGuiCallback<T> extends ListGuiCallback<T> {

    void resetCancelFlag();

    void onProgress(ProgressAction action, String info, Object tag);

    enum ProgressAction {
        STARTED, PROGRESS, FINISHED, NO_SEARCH_RESULTS
    }
}
