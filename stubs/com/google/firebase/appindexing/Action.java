// Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing, not on Maven Central):
// a user action, here only the assist action's token and status that the app reports.
package com.google.firebase.appindexing;

public class Action {
    private final String type;
    private final String actionToken;
    private final String actionStatus;

    public Action(String type, String actionToken, String actionStatus) {
        this.type = type;
        this.actionToken = actionToken;
        this.actionStatus = actionStatus;
    }

    public String getType() {
        return type;
    }

    public String getActionToken() {
        return actionToken;
    }

    public String getActionStatus() {
        return actionStatus;
    }
}
