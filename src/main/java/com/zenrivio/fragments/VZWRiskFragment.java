/*
 * Drives the risk card of RiskLevelFragment from live threat data. onViewCreated registers with
 * the SDK ThreatManager and onDestroyView unregisters. Each threat add or removal, and each
 * resume, posts refreshRiskState. That task stores whether threats were found in StorageSettings
 * and picks the card's state: the banner path, clearActions, or updateRiskLevel. clearActions
 * hides the card when the banner is disabled; otherwise it removes stale child fragments and
 * unhides the card when the network is up.
 */
package com.zenrivio.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.riskrating.RiskLevelFragment;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.network.NetworkUtils;
import com.ixsarix.utils.ThreatInfo;
import com.quavevex.suite.R;
import com.quavevex.suite.scan.ScanUtils;

import java.util.List;

public class VZWRiskFragment extends RiskLevelFragment implements ThreatManager.ThreatListener
    {

        private ThreatManager threatManager;

        /**
         * The order of checks matters. A running scan takes priority over any threat count, so
         * threats present mid-scan are stored as false until refreshRiskState runs again with no
         * scan in progress.
         */
        private void refreshRiskState() {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    if (ScanUtils.isScanInProgress(getActivity())) {
                        StorageSettings.getInstance(getActivity()).setThreatsFound(false);
                        showBannerIfActive();
                    } else if (getThreatCount() > 0) {
                        StorageSettings.getInstance(getActivity()).setThreatsFound(true);
                        clearActions();
                    } else {
                        StorageSettings.getInstance(getActivity()).setThreatsFound(false);
                        updateRiskLevel();
                    }
                }
            });

        }

        /**
         * Removes every child fragment except the one with id network_down and any already being
         * removed. commitAllowingStateLoss lets the removal commit even after instance state has
         * been saved.
         */
        private void removeStaleFragments() {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment != null && fragment.getId() != R.id.network_down &&
                        !fragment.isRemoving()) {
                    getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        }

        @Override
        public String[] getPermissions() {
            return null;
        }


        @Override
        public void onResume() {
            super.onResume();
            refreshRiskState();
        }

        @Override
        public void onDestroyView(){
            super.onDestroyView();
            // threatManager stays null when the registry has no sdk:ThreatMgr service, and in that
            // case unregistering is skipped.
            if (threatManager != null) {
                threatManager.unregisterListener(this);
            }
        }

        private int getThreatCount() {
            // Any count above zero takes the threats path in refreshRiskState. A count of zero
            // takes the no-threat path through updateRiskLevel.
            return new ThreatInfo(getActivity()).getCount();
        }

        private void updateRiskLevel() {
            // Reached only with no scan running and no threats. A cleared risk goes through
            // clearActions; otherwise the parent's banner is shown.
            if (StorageSettings.getInstance(getActivity()).isRiskCleared()) {
                clearActions();
            }else {
                showBannerIfActive();
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Registration follows the view lifecycle, matching the unregister in onDestroyView.
            threatManager = (ThreatManager) SdkRegistry.getInstance(getActivity()).getService("sdk:ThreatMgr");
            if (threatManager != null){
                threatManager.registerListener(this);
            }
        }

        @Override
        public void onThreatAdded(Threat val) {
            refreshRiskState();
        }

        /**
         * Updates to an existing threat do not refresh the card; only additions and removals do.
         */
        @Override
        public void onThreatUpdated(Threat threat, Threat threat2) {
        }

        @Override
        public void onThreatRemoved(Threat val) {
            refreshRiskState();
        }

        @Override
        public List<String> getThreatKeys() {
            // null: every threat kind counts for the risk card.
            return null;
        }

        @Override
        public void clearActions() {
            final androidx.fragment.app.FragmentActivity activity = getActivity();
            // Read before the null check, with whatever getActivity() returns.
            boolean isClear = StorageSettings.getInstance(activity).isRiskBannerDisabled();
            if (activity != null) {
                if(isClear){
                    setHidden(true);
                }
                else{
                    removeStaleFragments();
                    // When the network is down, the card's hidden state is left as it was, and
                    // only the stale fragments are removed.
                    if (NetworkUtils.isNetworkAvailable(getActivity())){
                        setHidden(false);
                    }
                }
            }
        }

}
