// Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing, not on Maven Central):
// builds the assist action whose status the app reports.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Action;

public class AssistActionBuilder {
    private String actionToken;
    private String actionStatus;

    public AssistActionBuilder setActionToken(String actionToken) {
        this.actionToken = actionToken;
        return this;
    }

    public AssistActionBuilder setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
        return this;
    }

    public Action build() {
        return new Action("AssistAction", actionToken, actionStatus);
    }
}
