/*
 * Request carrying an item id and a boolean flag with type code 553311, which
 * AccountBehaviorAlertCategory routes to setInfectionChecked using getViewId and hasServiceInfos;
 * its valueOf does nothing.
 */
package com.telteno.ufo.scanner;

public final class FsAccessibilityService extends values
{

    private final long viewId;
    private final boolean serviceInfos;

    @Override
    public final int onDisableRequested()
    {
        return 553311;
    }

    @Override
    public final void valueOf()
    {

    }

    public final long getViewId()
    {
        return viewId;
    }

    public final boolean hasServiceInfos()
    {
        return serviceInfos;
    }

    public FsAccessibilityService(long id, long viewId, boolean needsISE)
    {
        super(id);
        this.viewId = viewId;
        this.serviceInfos = needsISE;
    }

}
