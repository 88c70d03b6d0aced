package com.pelvatix.loginenginesvc.clientsdk.cpinterface;

public final class R {
    private R() {
        // suppress instantiation
    }
}
