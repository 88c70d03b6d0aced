/*
 * Answers point product queries through the framework's map service. When the service lookup
 * yields null, it returns null for a component and an empty string for the version summary.
 */
package com.zenrivio.stp.pp;

import android.content.Context;

import com.zenrivio.stp.framework.Framework;

/**
 * For More information {@link PointProductMapImpl}
 *
 */
public class PointProductMapDelegate  implements PointProductMap {
    private final PointProductMap mImpl;

    public PointProductMapDelegate(Context context)
    {
        //sets the instance
        mImpl = (PointProductMap)Framework.getInstance(context).getService(PointProductMap.NAME);
    }


    @Override
    public PointProductConfig.Component getPointProductComponent(String key) {
        return (mImpl != null) ? mImpl.getPointProductComponent(key) : null;
    }

    @Override
    public String getTechSdksVersion() {
        return (mImpl != null) ? mImpl.getTechSdksVersion() : "";
    }

}
