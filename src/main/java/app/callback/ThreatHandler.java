/*
 * Contract for the threat store and the actions taken on threats. Threats are reported or marked
 * clean per URI, looked up by key or URI, and screened by registered filters. Actions run by key,
 * by infected object or by URI. Observers and action registrations attach through adapter types
 * and ActionResult2.
 */
package app.callback;

import com.zenrivio.dsf.scan.core.InfectedObj;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.threat.Action;
import com.zenrivio.dsf.threat.ThreatManager;
import com.zenrivio.sdk.threatadapter.ActionResultListenerAdapter;
import com.zenrivio.sdk.threatadapter.ThreatFilterAdapter;
import com.zenrivio.sdk.threatadapter.ThreatObserverAdapter;

import java.util.List;

public interface ThreatHandler {
    public interface ThreatObserver extends ThreatManager.ThreatObserver {
    }

    /**
     * Immutable pairing of an action with its int result code, as passed to registerAction and
     * unregisterAction.
     */
    public static final class ActionResult2 {
        public final Action action;
        public final int result;

        public ActionResult2(Action action, int result) {
            this.action = action;
            this.result = result;
        }
    }

    public void addThreatFilter(ThreatFilterAdapter threatFilterAdapter);

    public void addThreatListener(ThreatObserverAdapter threatObserverAdapter);

    public boolean checkVanished(Threat threat);

    public void clearThreatRecords();

    /**
     * The void forms report through the listener adapter; the boolean forms return their outcome
     * directly.
     */
    public void doAction(String sKey, Threat threat, Object o, ActionResultListenerAdapter actionResultListenerAdapter);

    public boolean doActionOnObj(String sKey, InfectedObj obj, Object o, boolean b);

    public void doActionByUri(String sKey, String uri, Object data, ActionResultListenerAdapter actionResultListenerAdapter);

    public boolean doSyncActionOnUri(String sKey, String uri, Object att);

    public int getInfectedObjCount();

    public List getInfectedObjs();

    public Threat getThreat(String sKey);

    public List getThreats(String uri);

    public boolean isInfected(String uri);

    public boolean reportThreat(boolean real, Threat threat);

    public void registerAction(ActionResult2 actionResult2);

    public void removeThreatFilter(String sKey);

    public void removeThreatListener(ThreatObserverAdapter threatObserverAdapter);

    public void reportClean(String uri, int session);

    public void unregisterAction(ActionResult2 actionResult2);
}
