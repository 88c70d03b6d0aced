package com.pelvatix.loginenginesvc.clientsdk.token;

public final class R {
    private  R() {
        // Prevents instantiation
    }
}
