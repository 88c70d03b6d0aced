/*
 * Forwards scan-core action-finished callbacks, which name the action by string, to an SDK
 * VSMActionResultListener as a VSMActionType.
 */
package com.zenrivio.sdk.threatadapter;

import com.zenrivio.dsf.common.ActionType;
import com.zenrivio.sdk.vsm.manager.VSMThreatManager;
import com.zenrivio.sdk.vsm.threat.common.VSMActionType;

import app.callback.ActionListener;

public final class ActionResultListenerAdapter implements ActionListener
{
    public ActionResultListenerAdapter(final VSMThreatManager.VSMActionResultListener listener)
    {
        mListener = listener;
    }

    /**
     * Finds the ActionType whose type string matches case-insensitively and maps it to the
     * same-named VSMActionType. An unknown or null string, or a constant with no case, forwards a
     * null type with the result. With a null listener nothing is forwarded.
     */
    @Override
    public final void onActionFinished(String actionType, boolean result)
    {
        VSMActionType actType = null;
        if (mListener != null)
        {
            ActionType tmpType = null;
            // Linear search in which the first match wins; equalsIgnoreCase(null) is false, so a
            // null actionType finds nothing.
            for(ActionType elem : ActionType.values())
            {
                if (elem.getTypeString().equalsIgnoreCase(actionType))
                {
                    tmpType = elem;
                    break;
                }
            }
            if (tmpType != null)
            {
                switch (tmpType)
                {
                    case Clean:
                        actType = VSMActionType.CLEAN;
                        break;
                    case AsyncDelete:
                        actType = VSMActionType.ASYNCDELETE;
                        break;
                    case CheckVanished:
                        actType = VSMActionType.CHECKVANISHED;
                        break;
                    case Delete:
                        actType = VSMActionType.DELETE;
                        break;
                    case Quarantine:
                        actType = VSMActionType.QUARANTINE;
                        break;
                    case Repair:
                        actType = VSMActionType.REPAIR;
                        break;
                    case Restore:
                        actType = VSMActionType.RESTORE;
                        break;
                    case Trust:
                        actType = VSMActionType.TRUST;
                        break;
                }
            }
            mListener.onActionFinished(actType, result);
        }
    }

    /**
     * May be null, in which case callbacks are dropped.
     */
    private final VSMThreatManager.VSMActionResultListener mListener;
}
