/*
 * Records how the user reacted to the terms-of-service header and reports it once the terms are
 * accepted. headerDismissed and linkClicked only store their action through StateDao, overwriting
 * any earlier one, so the last interaction wins. tosAccepted reads that stored action, resets it
 * to Ignored and tags a terms-and-conditions update event carrying it.
 */
package com.bridato.syncdrive.android.model.analytics.termsandconditions.header;

import android.text.TextUtils;

import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class TermsAndServicesHeaderAnalytics {
    
    private static final String USER_ACTION_IGNORED = "Ignored";
    private static final String USER_ACTION_DISMISSED = "Dismissed";
    private static final String USER_ACTION_LINK_CLICKED = "Link Clicked";
    
    private static final String ATTRIBUTE_USER_ACTION = "User Action";
    
    private final AnalyticsService analytics;
    
    private final StateDao stateDao;
    
    @Inject
    public TermsAndServicesHeaderAnalytics(AnalyticsService analytics, StateDao stateDao) {
        this.analytics = analytics;
        this.stateDao = stateDao;
    }
    
    private State newStateForUserAction(String userAction) {
        State state = new State();
        state.setUserAction(userAction);
        return state;    
    }
    
    /**
     * Stores Ignored rather than clearing the key, so an acceptance with no interaction in between
     * reports Ignored.
     */
    private void resetState() {
        stateDao.save(newStateForUserAction(USER_ACTION_IGNORED));
    }
    
    private void sendEventForUserAction(String userAction) {
        Map<String, String> values = new HashMap<>();
        values.put(ATTRIBUTE_USER_ACTION, userAction);
        analytics.tagEvent(AnalyticsEventConstants.EVENT_TERMS_AND_CONDITIONS_UPDATE, values);
    }
    
    public void headerDismissed() {
        stateDao.save(newStateForUserAction(USER_ACTION_DISMISSED));
    }
    
    public void linkClicked() {
        stateDao.save(newStateForUserAction(USER_ACTION_LINK_CLICKED));
    }
    
    public void tosAccepted() {
        String userAction = stateDao.load().getUserAction();
        // A null action, when nothing was ever stored, or an empty string falls back to Ignored.
        if (TextUtils.isEmpty(userAction)) {
            userAction = USER_ACTION_IGNORED;
        }
        // The reset happens before sending. For example, after linkClicked the event carries Link
        // Clicked and the stored action becomes Ignored, so a second acceptance reports Ignored.
        resetState();
        sendEventForUserAction(userAction);
    }
}
