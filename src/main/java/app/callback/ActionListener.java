/*
 * Local name for the threat manager's action-result listener; adds no methods.
 */
package app.callback;

import com.zenrivio.dsf.threat.ThreatManager;

public interface ActionListener extends ThreatManager.ActionResultListener{
}
