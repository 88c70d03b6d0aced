/*
 * Preference screen configured from XML attributes that inflates its preference XML once and
 * manages its own numbered dialogs across state save and restore. Attributes arrive through
 * onInflate or a direct readAttributes call, and both paths, like onAttach, go through initOnce so
 * onFirstAttach runs a single time. onCreateView builds the layout, sets or hides the title and
 * sends a usage report keyed by the fragment name. Dialogs come from the overridable createDialog
 * and are cached by id in a SparseArray. They are saved as per-id bundles, recreated in
 * onActivityCreated and dismissed in onStop5. Weakly held BillingCallback listeners are told each
 * time the fragment is shown.
 */
package com.zenrivio.fragment.toolkit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivio.android.concurrent.ListenerRegistry;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.PreferenceFragmentEx;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.framework.resources.R;
import com.zenrivio.preference.CheckablePreference;
import com.zenrivio.report.factory.ReportFactory;

import java.lang.ref.WeakReference;

/**
 * This is a PreferenceFragment that is customized for McAfee Fragment.
 */
public class PreferenceFragment extends PreferenceFragmentEx implements
        CapabilityInflatable, TitledFragment {
    /**
     * Set from the name attribute; it keys the settings report and is returned by getName2.
     */
    protected String fragmentName = "";
    /**
     * When 0, onCreateView uses the superclass layout.
     */
    protected int layoutRes = 0;
    /**
     * When 0, addPreferencesFromRes inflates nothing.
     */
    protected int xmlRes = 0;
    protected CharSequence title = null;
    private boolean contextAttached = false;
    /**
     * Becomes true only after a successful inflation, so a failed attempt is retried on the next
     * call.
     */
    private boolean preferencesAdded = false;
    /**
     * Holds listeners through weak references, so registering does not keep a callback alive.
     */
    private final ListenerRegistry<WeakReference> listeners;

    /**
     * Created lazily by showDialog or restoreDialogs; it stays null until a dialog is shown or
     * restored.
     */
    private SparseArray<Dialog> dialogs;

    public PreferenceFragment() {
        listeners = new ListenerRegistry<>(1);
    }

    /**
     * Reports that the settings screen with the given name was opened.
     */
    private void reportSettings(String name) {

        if (!TextUtils.isEmpty(name)) {

            // Names without a matching branch, and sd, send no report. Example: a fragment named
            // vsm reports Settings - Security Scan.
            if (name.equals("general")) {

                ReportFactory.report(getActivity(), "Settings - General",
                        "General", null, true, null);
                Logger.debug("REPORT", "Settings - General");
            } else if (name.equals("vsm")) {
                ReportFactory.report(getActivity(), "Settings - Security Scan",
                        "General", null, true, null);
                Logger.debug("REPORT", "Settings - Security Scan");
            } else if (name.equals("ap")) {
                ReportFactory.report(getActivity(), "Settings - Privacy",
                        "General", null, true, null);
                Logger.debug("REPORT", "Settings - Privacy");
            } else if (name.equals("so")) {
                ReportFactory.report(getActivity(), "Settings - Performance",
                        "General", null, true, null);
                Logger.debug("REPORT", "Settings - Performance");
            } else if (name.equals("lock")) {
                ReportFactory.report(getActivity(), "Settings - Find Device",
                        "General", null, true, null);
                Logger.debug("REPORT", "Settings - Find Device");
            } else if (name.equals("backup")) {
                ReportFactory.report(getActivity(), "Settings - Backup",
                        "General", null, true, null);
                Logger.debug("REPORT", "Settings - Backup");
            } else if (name.equals("csf")) {
                ReportFactory.report(getActivity(), "Settings - Call Block",
                        "General", null, true, null);
                Logger.debug("REPORT", "Settings - Call Block");
            } else if (name.equals("sd")) {
                // no report for sd
            } else if (name.equals("sa|wp")) {
                ReportFactory.report(getActivity(), "Settings - Web Security",
                        "General", null, true, null);
                Logger.debug("REPORT", "Settings - Web Security");
            } else if (name.equals("assistant")) {
                ReportFactory.report(getActivity(), "Settings - Widget",
                        "General", null, true, null);
                Logger.debug("REPORT", "Settings - Widget");
            } else if (name.equals("mms_wearable")) {
                ReportFactory.report(getActivity(), "Settings - Wearable",
                        "General", null, true, null);
                Logger.debug("REPORT", "Settings - Wearable");
            }

        }
    }

    /**
     * Guards onFirstAttach with contextAttached, because readAttributes can run before onAttach
     * when a parent inflates this fragment directly.
     */
    private void initOnce(Context context) {
        if (!contextAttached) {
            onFirstAttach(context);
            contextAttached = true;
        }
    }

    /**
     * Hook for subclasses, called once with the first context seen.
     */
    protected void onFirstAttach(Context context) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        initOnce(activity);
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs,
            Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        readAttributes(activity, attrs, savedInstanceState);
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs,
            Bundle savedInstanceState) {
        initOnce(context);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.PrefFragment);

        // Iterates only over attributes present, so fields with no attribute keep their current
        // values.
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.PrefFragment_name) {
                fragmentName = ta.getString(attr);
            } else if (attr == R.styleable.PrefFragment_layout) {
                layoutRes = ta.getResourceId(attr, 0);
            } else if (attr == R.styleable.PrefFragment_prefTitle) {
                title = ta.getString(attr);
            } else if (attr == R.styleable.PrefFragment_prefXml) {
                xmlRes = ta.getResourceId(attr, 0);
            }
        }

        ta.recycle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v;

        if (layoutRes != 0) {
            v = inflater.inflate(layoutRes, container, false);
        } else {
            v = super.onCreateView(inflater, container, savedInstanceState);
        }

        // Only a TextView with id title is affected: it shows the title, or is hidden when no
        // title is set.
        View labelView = v.findViewById(R.id.title);
        if (labelView != null && labelView instanceof TextView) {
            if (title != null) {
                ((TextView) labelView).setText(title);
            } else {
                labelView.setVisibility(View.GONE);
            }
        }

        // Reports on every view creation, so the report is sent again each time the view is
        // rebuilt.
        reportSettings(getName2());
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveDialogs(outState);
    }

    private void saveDialogs(Bundle outState) {

        // Saves nothing when no dialog was ever created or the cache is empty, which
        // restoreDialogs treats as no saved dialogs.
        if ( dialogs != null) {
            final int N = dialogs.size();
            if ( N != 0) {
                Bundle dialogState = new Bundle();
                int[] dialogIds = new int[dialogs.size()];
                for (int i=0; i<N; i++) {
                    // Each dialog's state goes under its own key, and the id list goes alongside
                    // it so the dialogs can be recreated in the same order.
                    int id = dialogIds[i] = dialogs.keyAt(i);
                    Dialog dialog = dialogs.valueAt(i);
                    dialogState.putBundle(dialogKey(id), dialog.onSaveInstanceState());
                }
                dialogState.putIntArray("mfe:savedDialogIds", dialogIds);
                outState.putBundle("mfe:savedDialogs", dialogState);
            }
        }
    }

    @Override
    public void onStop5() {

        super.onStop5();
        // Dismisses showing dialogs but keeps them cached, so showDialog reuses the same instances
        // later.
        if (dialogs != null) {
            final int numDialogs = dialogs.size();
            for (int i = 0; i < numDialogs; i++) {
                Dialog dialog = dialogs.valueAt(i);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }


    @Override
    public void setPreferenceScreen(PreferenceScreen preferenceScreen) {
        // i advances only when nothing is removed, because removal shifts later items down.
        // Example: with [hidden A, B], A is removed and B, now at index 0, is checked next.
        for (int i = 0; i < preferenceScreen.getPreferenceCount(); ) {
            Preference pref = preferenceScreen.getPreference(i);
            if ((pref instanceof CheckablePreference)
                    && !((CheckablePreference) pref).isFeatureVisible()) {
                preferenceScreen.removePreference(pref);
            } else {
                i++;
            }
        }

        super.setPreferenceScreen(preferenceScreen);
    }

    @Override
    public void addListener(BillingCallback callback) {
        // The callback is wrapped in a WeakReference before registration.
        listeners.add(new WeakReference(callback));
    }

    protected void addPreferencesFromRes(Bundle savedInstanceState) {
        // Inflates at most once per instance; the savedInstanceState argument is not used.
        if (!preferencesAdded && xmlRes != 0) {
            try {
                inflatePreferences(xmlRes);
                preferencesAdded = true;
            } catch (Exception e) {
                Logger.warning("PreferenceFragment", "addPreferencesFromResource()", e);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Preferences are inflated before the superclass handles the activity creation, and
        // dialogs are restored only when there is saved state.
        addPreferencesFromRes(savedInstanceState);
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            restoreDialogs(savedInstanceState);
        }
    }

    private void restoreDialogs(Bundle savedInstanceState) {
        Bundle dialogState = savedInstanceState.getBundle("mfe:savedDialogs");
        if (dialogState != null) {
            int[] dialogIds = dialogState.getIntArray("mfe:savedDialogIds");
            // A missing id array restores no dialogs but still replaces the cache with an empty
            // one.
            final int numDialogs = (dialogIds == null) ? 0 : dialogIds.length;
            dialogs = new SparseArray<Dialog>(numDialogs);
            for (int i = 0; i < numDialogs; i++) {
                int dialogId = dialogIds[i];
                Bundle dialogSavedState = dialogState.getBundle(dialogKey(dialogId));
                // Ids without a saved bundle, or for which createDialog returns null, are skipped.
                if (dialogSavedState != null) {
                    Dialog dialog = createDialog(dialogId);
                    if (dialog != null) {
                        dialogs.put(dialogId, dialog);
                        onDialogPrepared(dialogId, dialog);
                        dialog.onRestoreInstanceState(dialogSavedState);
                    }
                }
            }
        }
    }

    @Override
    public String getName2() {
        return fragmentName;
    }

    @Override
    public void onShown() {
        super.onShown();

        for (WeakReference ref : listeners.getAll()) {
            BillingCallback callback = (BillingCallback) ref.get();
            if (callback != null) {
                callback.onFragmentShown(new FragmentHolder(this));
            }
        }
    }

    private static String dialogKey(int dialogId) {
        // Example: dialog id 3 is stored under mfe:dialog_3.
        return "mfe:dialog_" + dialogId;
    }

    protected Dialog createDialog(int id) {
        // Returns null by default, so showDialog returns false and nothing is restored unless a
        // subclass overrides this.
        Dialog dialog = null;

        return dialog;
    }

    protected void onDialogPrepared(int id, Dialog dialog) {
        // Called before every show and every restore, so the owner activity is set again after
        // configuration changes.
        dialog.setOwnerActivity(getActivity());
    }

    public final boolean showDialog(int id) {

        // Reuses a cached dialog for the id and creates one only on the first request; a null from
        // createDialog makes this return false.
        if (dialogs == null) {
            dialogs = new SparseArray<Dialog>();
        }
        Dialog dialog = dialogs.get(id);
        if (dialog == null) {
            dialog = createDialog(id);
            if (dialog == null) {
                return false;
            }
            dialogs.put(id, dialog);
        }

        onDialogPrepared(id, dialog);

        dialog.show();

        return true;
    }

    public final void dismissDialog(int id) {

        if (dialogs == null) {
            return;
        }

        Dialog dialog = dialogs.get(id);
        if (dialog == null) {
            return;
        }

        // The dialog is removed from the cache, so it is not saved with state and the next
        // showDialog creates a new one.
        dialog.dismiss();
        dialogs.remove(id);
    }
}
