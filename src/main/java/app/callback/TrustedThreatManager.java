/*
 * Contract for a list of trusted apps: add, remove, clear, list and check by id, with observers
 * told of changes.
 */
package app.callback;

import com.zenrivio.sdk.trusted.TrustedChangeObserverAdapter;

import java.util.List;

public interface TrustedThreatManager {
    public interface TrustedThreatListener {
        void notifyTrustedAppChange();
    }

    /**
     * Both fields start as empty strings and stay public and mutable.
     */
    public static final class TrustedThreat {
        public String threatId = "";
        public String threatName = "";

        /**
         * The first argument becomes threatId and the second becomes threatName.
         */
        public TrustedThreat(String n, String i) {
            this.threatId = n;
            this.threatName = i;
        }
    }

    public boolean addTrustedApp(TrustedThreat trustedThreat);

    public void addObserver(TrustedChangeObserverAdapter trustedChangeObserverAdapter);

    public void clearTrustedApps();

    public List getTrustedApps();

    public boolean isAppTrusted(String id);

    public boolean removeTrustedApp(String id);

    public void removeObserver(TrustedChangeObserverAdapter trustedChangeObserverAdapter);

}
