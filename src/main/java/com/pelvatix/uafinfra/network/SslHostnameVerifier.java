/*
 * HostnameVerifier that delegates verify to one of four static hostname checks held by other
 * network components, picked by kind, and returns that check's answer unchanged.
 */
package com.pelvatix.uafinfra.network;

import com.pelvatix.neon.network.RetrofitBuilder;
import com.pelvatix.uaflogger.network.LoggingNetworkImpl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

// Kind selects which component's hostname check is used.
public final class SslHostnameVerifier implements HostnameVerifier {
    public final int kind;

    public SslHostnameVerifier(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Any kind other than 0, 1 or 2, including a negative one, falls to the logging network
        // check.
        switch (kind) {
            case 0:
                return UnifiedInfraNetworkImpl.verifySessionHostname(hostname, session);
            case 1:
                return UnifiedInfraNetworkImpl.verifyHostname(hostname, session);
            case 2:
                return RetrofitBuilder.verifyHostname(hostname, session);
            default:
                return LoggingNetworkImpl.verifyHostname(hostname, session);
        }
    }
}
