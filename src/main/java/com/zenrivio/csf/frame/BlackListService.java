package com.zenrivio.csf.frame;

/** The numbers whose calls and messages are blocked ("csf.black"). */
public final class BlackListService extends BWListService {

    @Override
    protected FirewallFrame.Service getListService() {
        return FirewallFrame.Service.BlackList;
    }

    @Override
    protected String getStorageName() {
        return "csf.black";
    }
}
