/*
 * Shows a closable banner saying an SMS went to one or more buddies, driven by the shared
 * BuddySMSSentTracker. onStart subscribes and syncs at once through update, and onStop
 * unsubscribes. update uses the tracker count to decide whether to attach or hide the banner, or
 * only refresh its text. buddyCount survives recreation through the saved instance state, and
 * dismissal resets both it and the tracker.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenrivio.fragment.toolkit.BannerFragment;
import com.zenrivio.ixsarix.resources.R;

import java.util.Observable;
import java.util.Observer;

/**
 * BuddySMSSentBannerFragment displays a message reflecting that an SMS was
 * sent to 1 or more buddies.
 */
public class BuddySMSSentBannerFragment extends BannerFragment implements Observer {

    @Override
    public void onStop() {
        super.onStop();
        sentTracker.deleteObserver(this);
    }

    private final BuddySMSSentTracker sentTracker = BuddySMSSentTracker.getInstance();
    /**
     * Count used for the message: exactly 1 picks the singular string, any other value the plural.
     */
    private int buddyCount = 0;
    
    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        closeable = true;
    }
    
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("mfe:buddy:buddy_count", buddyCount);
    }

    @Override
    protected void onViewVisibilityChanged(int state) {
        super.onViewVisibilityChanged(state);
        // State 0 equals View.VISIBLE, so the text is refreshed whenever the banner becomes
        // visible.
        if (state == 0) {
            clearActions();
        }
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            buddyCount = savedInstanceState.getInt("mfe:buddy:buddy_count");
        }
    }

    private void clearActions() {
        setSummary(getString(buddyCount == 1 ? R.string.ws_buddy_sent_sms_msg_singular : R.string.ws_buddy_sent_sms_msg_plural));
    }

    @Override 
    protected void dismiss() {
        buddyCount = 0;
        sentTracker.reset();
    }
    
    private final Runnable refreshMessageTask = new Runnable() {
        @Override
        public void run() {
            clearActions();
        }
    };
    @Override 
    public void onStart() {
        super.onStart();
        sentTracker.addObserver(this);
        update(null, null);
    }
    
    @Override
    public void onDestroyView() {
        
        // Clearing here when the activity finishes with the banner showing means the tracker holds
        // a count of 0 for later observers.
        if (getActivity().isFinishing() && 
            getView().getVisibility() == View.VISIBLE) {
            buddyCount = 0;
            sentTracker.reset();
        }
        
        super.onDestroyView();
    }

    @Override
    public void update(Observable observable, Object data) {
        
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        
        final int count = sentTracker.getCount();
        // A count of 0 while the banner is visible does not overwrite buddyCount. Example: with
        // buddyCount 2 and the tracker reset to 0 while shown, buddyCount stays 2, open stays
        // true, and the plural text is refreshed.
        final boolean autoClose = (count == 0 &&
                getView().getVisibility() == View.VISIBLE);
        
        if (!autoClose) {
            buddyCount = count;
        }

        // Keep the banner open while there is a count.
        final boolean open = buddyCount != 0;
        // isHidden() is compared with the wanted open state and, when equal, setFragmentAttached is
        // called with the opposite; otherwise an open banner only gets its text refreshed.
        if (open == isHidden()) {
            setFragmentAttached(!open);
        } else if (open == true) {
            // The banner needs its message refreshed.
            activity.runOnUiThread(refreshMessageTask);
        }
    }

}
