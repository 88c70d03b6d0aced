package com.zenrivio.csf.frame;

/** The numbers that are never filtered ("csf.white"). */
public final class WhiteListService extends BWListService {

    @Override
    protected FirewallFrame.Service getListService() {
        return FirewallFrame.Service.WhiteList;
    }

    @Override
    protected String getStorageName() {
        return "csf.white";
    }
}
