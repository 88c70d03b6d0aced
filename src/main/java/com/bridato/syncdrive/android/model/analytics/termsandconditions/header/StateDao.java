/*
 * Persists State in the SharedPreferences named analytics under a single key, storing only the
 * user action string. load always builds a new State, with a null action when the key is absent.
 */
package com.bridato.syncdrive.android.model.analytics.termsandconditions.header;

import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Named;

class StateDao {
    
    private static final String KEY_USER_ACTION = "tos_header_user_action";
    
    private final SharedPreferences sharedPreferences;
    
    @Inject
    public StateDao(@Named("analytics") SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
    
    public State load() {
        State state = new State();
        state.setUserAction(sharedPreferences.getString(KEY_USER_ACTION, null));
        return state;
    }
    
    public void save(State state) {
        // apply updates memory at once and writes to disk in the background, so a following load
        // sees the value; a null action removes the key.
        sharedPreferences.edit().putString(KEY_USER_ACTION, state.getUserAction()).apply();
    }
}
