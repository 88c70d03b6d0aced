/*
 * Lets an SDK VSMAction run as a scan-core Action. Every threat-taking call wraps the core Threat
 * in a new VSMThreatImpl before delegating, and action and content types pass through
 * ThreatTypeConverter.
 */
package com.zenrivio.sdk.threatadapter;

import android.content.Context;

import com.zenrivio.dsf.common.ActionType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.threat.Action;
import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.threat.VSMAction;
import com.zenrivio.vsm.impl.scan.VSMThreatImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ThreatActionAdapter extends Action
{
    public ThreatActionAdapter(Context context, VSMAction adapter)
    {
        super(context);
        mAdapter = adapter;
    }

    @Override
    public final boolean doAction(Threat threat)
    {
        return mAdapter.doAction(new VSMThreatImpl(threat));
    }

    @Override
    public final String getActionType()
    {
        // The SDK action type must map to an ActionType; toActionType returns null for a null
        // type, and calling getTypeString on that would throw NullPointerException.
        return ThreatTypeConverter.toActionType(mAdapter.getActionType()).getTypeString();
    }

    @Override
    public final String getDependedActionType(Threat threat)
    {
        ActionType type = ThreatTypeConverter.toActionType(mAdapter.getDependedActionType(new VSMThreatImpl(threat)));
        // Unlike getActionType, an unmapped depended type returns null instead of throwing.
        return type == null ? null : type.getTypeString();
    }

    @Override
    public final String getDescription()
    {
        return mAdapter.getDescription();
    }

    @Override
    public final List getSupportedContentTypes()
    {
        List ctlist = mAdapter.getSupportedContentTypes();
        List rlt = null;
        // Returns null for a null or empty list. A content type that converts to null is still
        // added as a null element.
        if (ctlist != null && ctlist.size() > 0)
        {
            rlt = new ArrayList(ctlist.size());
            for(Iterator iter = ctlist.iterator(); iter.hasNext(); )
            {
                VSMContentType ctype = (VSMContentType)iter.next();
                rlt.add(ThreatTypeConverter.toContentTypeString(ctype));
            }
        }
        return rlt;
    }

    @Override
    public final boolean isDestructive()
    {
        return mAdapter.isDestructive();
    }

    @Override
    public final boolean postAction(Threat threat)
    {
        return mAdapter.postAction(new VSMThreatImpl(threat));
    }

    @Override
    public final boolean preAction(Threat threat)
    {
        return mAdapter.preAction(new VSMThreatImpl(threat));
    }

    private final VSMAction mAdapter;
}
