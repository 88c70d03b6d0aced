/*
 * Shows an entry row titled for search history when EIDTP is enabled, and hides it otherwise.
 * onCreateView sets the title and registers this fragment as its click listener. onClick forwards
 * title taps to launchBreachHistoryFlow. That method checks EIDTP again and picks a destination
 * activity from the activation status stored in IdentityPreferences. If EIDTP is off at tap time,
 * the tap does nothing.
 */
package com.zenrivio.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.fragment.toolkit.EntryFragment;
import com.zenrivio.identity.storage.preferences.IdentityPreferences;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

public class VZWIdentityShowBreachHistory extends EntryFragment {
    private static final String TAG = VZWIdentityShowBreachHistory.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedIntanceState) {
        View rootView = super.onCreateView(inflater, container, savedIntanceState);

        ((ImageView) rootView.findViewById(R.id.icon)).setVisibility(View.GONE);

        TextView title = (TextView) rootView.findViewById(R.id.title);

        // This entry has no upgrade branch: when EIDTP is disabled it is simply hidden.
        if (MSSComponentConfig.EIDTP.isEnabled(getActivity())) {
            title.setText(getResources().getString(R.string.see_search_history));
        } else {
            setHidden(true);
        }
        // The listener is attached even when the entry is hidden.
        if (title != null) {
            title.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title) {
            launchBreachHistoryFlow();
        }
    }

    private void launchBreachHistoryFlow() {
        // No else branch exists, so with EIDTP off the tap is dropped.
        if (MSSComponentConfig.EIDTP.isEnabled(getActivity())) {
            Intent enableIntent;
            int identityState = IdentityPreferences.getInstance(getContext()).getActivationStatus();
            // Statuses other than 1, 2 and 6 fall to default and leave the tap unhandled.
            switch (identityState) {
                case 1://not enrolled
                    enableIntent = QuaveVexIntents.IDENTITY_ENROLL_ACTIVITY.createIntent(getContext());
                    // CLEAR_TOP with SINGLE_TOP brings back an existing instance and clears the
                    // activities stacked above it.
                    enableIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(enableIntent);
                    break;
                case 2://enrolled
                    enableIntent = QuaveVexIntents.IDENTITY_BREACH_HISTORY_ACTIVITY.createIntent(getContext());
                    enableIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(enableIntent);
                    break;
                case 6:
                    enableIntent = QuaveVexIntents.IDENTITY_COMPONENTS_ACTIVITY.createIntent(getContext());
                    // NO_ANIMATION suppresses the transition when the components screen opens.
                    enableIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(enableIntent);
                    break;
                default:
                    break;
            }
        }
    }
}
