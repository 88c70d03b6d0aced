// Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing, not on Maven Central):
// takes the ends of user actions; nothing is recorded or sent anywhere.
package com.google.firebase.appindexing;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUserActions {
    private static FirebaseUserActions instance;

    public static synchronized FirebaseUserActions getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseUserActions();
        }
        return instance;
    }

    public synchronized Task<Void> end(Action action) {
        return Tasks.forResult(null);
    }
}
