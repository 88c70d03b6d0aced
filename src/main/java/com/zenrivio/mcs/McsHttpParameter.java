/*
 * Immutable connection settings that the native engine reads through getters when it makes an HTTP
 * request: two timeouts, an HTTP proxy and a SOCKS proxy, either of which may be null. Both proxy
 * types keep an address, a port and an auth type as plain ints and strings. Only the HTTP proxy
 * carries a user name and password. Only the SOCKS proxy says where host names are resolved.
 */
package com.zenrivio.mcs;

/**
 * Connection settings the native engine passes with each HTTP request: timeouts in seconds and
 * an optional HTTP or SOCKS proxy.
 */
public class McsHttpParameter {

    private final int mTimeoutConnect;
    private final int mTimeoutReceive;
    private final HttpProxyParameter mHttpProxy;
    private final SocksProxyParameter mSocksProxy;

    /**
     * Values are stored as given, with no range check; nothing prevents both proxies being set at
     * once.
     */
    public McsHttpParameter(int timeoutConnect, int timeoutReceive, HttpProxyParameter httpProxy,
                            SocksProxyParameter socksProxy) {
        mTimeoutConnect = timeoutConnect;
        mTimeoutReceive = timeoutReceive;
        mHttpProxy = httpProxy;
        mSocksProxy = socksProxy;
    }

    public int getTimeoutConnect() {
        return mTimeoutConnect;
    }

    public int getTimeoutReceive() {
        return mTimeoutReceive;
    }

    /** Null when no HTTP proxy is set. */
    public HttpProxyParameter getHttpProxy() {
        return mHttpProxy;
    }

    /** Null when no SOCKS proxy is set. */
    public SocksProxyParameter getSocksProxy() {
        return mSocksProxy;
    }

    /**
     * HTTP proxy endpoint with the credentials used for proxy authentication.
     */
    public static class HttpProxyParameter {
        private final String mAddr;
        private final int mPort;
        /**
         * Passed through unchecked; this class gives the int no meaning.
         */
        private final int mAuthType;
        private final String mUsername;
        private final String mPassword;

        public HttpProxyParameter(String addr, int port, int authType, String username, String password) {
            mAddr = addr;
            mPort = port;
            mAuthType = authType;
            mUsername = username;
            mPassword = password;
        }

        public String getAddr() {
            return mAddr;
        }

        public int getPort() {
            return mPort;
        }

        public int getAuthType() {
            return mAuthType;
        }

        public String getUsername() {
            return mUsername;
        }

        public String getPassword() {
            return mPassword;
        }
    }

    /**
     * SOCKS proxy endpoint; it has no user name or password, only an auth type and the host
     * resolution choice.
     */
    public static class SocksProxyParameter {
        private final String mAddr;
        private final int mPort;
        private final int mAuthType;
        private final boolean mResolveHostByClient;

        public SocksProxyParameter(String addr, int port, int authType, boolean resolveHostByClient) {
            mAddr = addr;
            mPort = port;
            mAuthType = authType;
            mResolveHostByClient = resolveHostByClient;
        }

        public String getAddr() {
            return mAddr;
        }

        public int getPort() {
            return mPort;
        }

        public int getAuthType() {
            return mAuthType;
        }

        /** True when the client resolves the host name instead of the proxy. */
        public boolean getResolveHostByClient() {
            return mResolveHostByClient;
        }
    }
}
