package com.bridato.syncdrive.android.model.nab;

import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.exceptions.OperationException;
import com.minonia.android.util.Log;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Without a context token no token can be obtained silently: the network session is stopped and
 * the caller is told that a new sign in is required (error 37).
 */
public class AuthFallbackImpl implements AuthFallback {

    private static final String LOG_TAG = "AuthFallbackImpl";

    private final NetworkManager networkManager;
    private final Log log;

    @Inject
    public AuthFallbackImpl(NetworkManager networkManager, Log log) {
        this.networkManager = networkManager;
        this.log = log;
    }

    @Override
    public SnsAuthToken doAuthFallback() throws IOException {
        log.d(LOG_TAG, "doAuthFallback: sign in required");
        networkManager.stopSession();
        throw new IOException(new OperationException("SAM AUTH REQUIRED", 37));
    }
}
