/*
 * Abstract base for dialog fragments that reports each dialog to a DialogTracker once its activity
 * is created, sending the name the subclass returns from getDialogName together with the optional
 * extras JSON. The tracker is looked up in the fragment's Koin scope, so a DialogTracker
 * definition must be resolvable there before onActivityCreated runs, or Koin's get call throws.
 */
package com.telteno.ucf.pedestal;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.telteno.ucf.pedestal.interfaces.DialogTracker;

import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Sent with every tracking call; it starts out null, so the tracker can receive null extras.
     */
    @Nullable
    private JSONObject extras;
    @NotNull
    private final CharSequence title;
    private final boolean keepState;
    private final boolean cancelable;

    /**
     * Fixes the title to an empty string and both flags to true for every subclass.
     */
    public BaseDialogFragment() {
        title = "";
        keepState = true;
        cancelable = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        DialogHost dialogHost;
        // The fragment framework requires the super call, and tracking runs only after it returns.
        super.onActivityCreated(bundle);
        Context context = getContext();
        if (context instanceof DialogHost) {
            dialogHost = (DialogHost) context;
        }
        // Reports this dialog to the tracker resolved from the Koin scope
        ((DialogTracker) AndroidKoinScopeExtKt.getKoinScope(this).get(Reflection.getOrCreateKotlinClass(DialogTracker.class), null, null)).trackDialog(getDialogName(), this.extras);
    }

    @Override
    public void onDestroyView() {
        DialogHost dialogHost;
        super.onDestroyView();
        Context context = getContext();
        if (context instanceof DialogHost) {
            dialogHost = (DialogHost) context;
        }
    }

    /**
     * Read each time onActivityCreated runs, so the same name is reported again whenever that
     * callback fires for this dialog.
     */
    @NotNull
    public abstract String getDialogName();
}
