package com.pelvatix.loginenginesvc.clientsdk.svcinterface;

public final class R {
    private R() {
        // Prevents instantiation
    }
}
