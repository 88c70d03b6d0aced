package com.zenrivio.actionbar;

import android.view.ActionMode;

/**
 * Implemented by a screen that keeps track of the action mode its views start and end.
 */
public interface ActionModeListener {

    void onActionModeStarted(ActionMode mode);

    void onActionModeFinished(ActionMode mode);
}
