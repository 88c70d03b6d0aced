package com.minonia.nab.settings;

import androidx.fragment.app.DialogFragment;

/**
 * The callback interface has to be implemented by the interested data class which wants to add a
 * link with a callback to a settings item in the UI
 */
public interface UiDataClassSettingLink {
    /**
     * Text shown for the link on the settings item.
     */
    String getLinkText();

    /**
     * Called when the link is used; each call should give a new dialog to show.
     */
    DialogFragment newDialogBox();
}
