package com.zenrivio.sdk.vsm;

/**
 * The proxy a signature update connects through.
 */
public interface UpdateProxy {
    int PROXY_TYPE_HTTP = 0x01;
    int AUTH_TYPE_NONE = 0x00;
    int AUTH_TYPE_BASIC = 0x01;

    int getProxyType();

    int getAuthType();

    String getAddress();

    int getPort();

    String getUserName();

    String getPassword();
}
