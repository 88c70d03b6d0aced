/*
 * Holds the last recorded user action on the terms header; the action may be null when none was
 * stored.
 */
package com.bridato.syncdrive.android.model.analytics.termsandconditions.header;

class State {
    
    private String userAction;
    
    public String getUserAction() {
        return userAction;
    }
    
    public void setUserAction(String userAction) {
        this.userAction = userAction;
    }
}
