// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not on Maven Central):
// told of changed keys or of a failed fetch.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
