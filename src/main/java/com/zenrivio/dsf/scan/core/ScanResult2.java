package com.zenrivio.dsf.scan.core;

/**
 * One result of a device scan told to the screens: the infected object the engine reported.
 */
public final class ScanResult2 {

    private final InfectedObj infected;

    public ScanResult2(InfectedObj infected) {
        this.infected = infected;
    }

    public InfectedObj getInfectedObj() {
        return infected;
    }
}
