package com.zenrivio.fragment.toolkit;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.util.SparseArray;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.FragmentEx;

/**
 * <p>
 * An enhanced fragment with convenient dialog handling, see
 * {@code android.app.Activity#showDialog(int)},
 * {@code android.app.Activity#onPrepareDialog(int, Dialog)},
 * {@code android.app.Activity#onCreate(Bundle)} and
 * {@code android.app.Activity#onSaveInstanceState(Bundle)} for more details.
 * </p>
 */
public class DialogicFragment extends FragmentEx {

    /**
     * Created lazily on first show or on restore; stays null when the fragment never uses dialogs.
     */
    private SparseArray<Dialog> dialogs;

    private void saveDialogs(Bundle outState) {
        if (dialogs == null) {
            return;
        }

        final int n = dialogs.size();
        // With no dialogs nothing is written, so restore finds no saved bundle and leaves the map
        // null.
        if (n == 0) {
            return;
        }

        Bundle dialogStates = new Bundle();
        // Key order from the SparseArray is kept so ids line up with the per-dialog state keys.
        int[] ids = new int[dialogs.size()];
        for (int i = 0; i < n; i++) {
            ids[i] = dialogs.keyAt(i);
            Dialog dialog = dialogs.valueAt(i);
            // Each dialog's state is stored under a key derived from its id, for example id 7 uses
            // "mfe:dialog_7".
            dialogStates.putBundle(getDialogKey(ids[i]), dialog.onSaveInstanceState());
        }
        dialogStates.putIntArray("mfe:savedDialogIds", ids);
        outState.putBundle("mfe:savedDialogs", dialogStates);
    }

    private static String getDialogKey(int id) {
        return "mfe:dialog_" + id;
    }

    private void restoreDialogs(Bundle savedInstanceState) {
        Bundle dialogStates = savedInstanceState.getBundle("mfe:savedDialogs");
        if (dialogStates == null) {
            return;
        }

        int[] ids = dialogStates.getIntArray("mfe:savedDialogIds");

        // A missing id array is treated as zero dialogs, leaving an empty but non-null map.
        final int n = ids == null ? 0 : ids.length;
        dialogs = new SparseArray<Dialog>(n);

        for (int i = 0; i < n; i++) {
            int id = ids[i];
            Bundle dialogState = dialogStates.getBundle(getDialogKey(id));
            if (dialogState == null) {
                // Ids without stored state or for which createDialog returns null are dropped, not
                // recreated.
                continue;
            }
            Dialog dialog = createDialog(id);
            if (dialog == null) {
                continue;
            }
            dialogs.put(id, dialog);
            // Preparing before restoring the state lets the restored values override defaults set
            // in prepareDialog.
            prepareDialog(id, dialog);
            dialog.onRestoreInstanceState(dialogState);
        }
    }

    @Override
    public void onStop5() {
        super.onStop5();
        if (dialogs != null) {
            int n = dialogs.size();
            for (int i = 0; i < n; i++) {
                Dialog dialog = dialogs.valueAt(i);
                // Dialogs are dismissed on stop but kept in the map, so showDialog2 can reuse them
                // later.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }
    
    /**
     * Override this method to do something before a dialog shows up. This implementation simply
     * sets the owner activity.
     * 
     * @param id
     *            The dialog ID.
     * @param dialog
     *            The dialog.
     */
    protected void prepareDialog(final int id, final Dialog dialog) {
        dialog.setOwnerActivity(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveDialogs(outState);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        if (savedInstanceState != null) {
            restoreDialogs(savedInstanceState);
        }
    }

    /**
     * Override this method to create a dialog. This implementation always returns {@code null}.
     * 
     * @param id
     *            The dialog ID.
     * @return The dialog. {@code null} if creating a dialog is not necessary or failed.
     */
    protected Dialog createDialog(int id) {
        return null;
    }

    /**
     * This method is similar to {@code android.app.Activity#showDialog(int)}.
     * 
     * @param id
     *            The dialog ID.
     * @return {@code true} if the dialog is created, {@code false} if not.
     */
    public final boolean showDialog2(final int id) {
        if (Logger.isLoggable("DialogicFragment", android.util.Log.WARN)) {
            // This is only a diagnostic; calls off the main thread still proceed.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                Logger.d("DialogicFragment", "showDialog() is invoked in non-UI thread.", 
                        new Exception("Stack trace"));
            }
        }
        
        if (dialogs == null) {
            dialogs = new SparseArray<>();
        }
        Dialog dialog = dialogs.get(id);
        // Dialogs are created once per id and cached; later calls only prepare and show them
        // again.
        if (dialog == null) {
            dialog = createDialog(id);
            if (dialog == null) {
                return false;
            }
            dialogs.put(id, dialog);
        }
        prepareDialog(id, dialog);
        dialog.show();
        return true;
    }

    /**
     * This method is similar to {@code android.app.Activity#dismissDialog(int)}.
     * 
     * @param id
     *            The dialog ID.
     */
    public final void dismissDialog2(final int id) {
        if (Logger.isLoggable("DialogicFragment", android.util.Log.WARN)) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                Logger.d("DialogicFragment", "dismissDialog() is invoked in non-UI thread.",
                        new Exception("Stack trace"));
            }
        }
        
        if (dialogs == null) {
            return;
        }

        Dialog dialog = dialogs.get(id);
        // Dismiss keeps the cached dialog, unlike removeDialog2, which also drops it from the map.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * This method is similar to {@code android.app.Activity#removeDialog(int)}.
     * 
     * @param id
     *            The dialog ID.
     */
    public final void removeDialog2(final int id) {
        if (Logger.isLoggable("DialogicFragment", android.util.Log.WARN)) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                Logger.d("DialogicFragment", "removeDialog() is invoked in non-UI thread.",
                        new Exception("Stack trace"));
            }
        }
        
        if (dialogs == null) {
            return;
        }

        Dialog dialog = dialogs.get(id);
        if (dialog != null) {
            dialog.dismiss();
            // After removal, the next showDialog2 for this id calls createDialog again.
            dialogs.remove(id);
        }
    }
}
