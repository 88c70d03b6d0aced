package com.zenrivio.sb.core;

import androidx.annotation.NonNull;

/**
 * Safe browsing settings: the addresses of the filtering DNS servers, for IPv4 and IPv6.
 */
public interface SBConfigurations {

    @NonNull
    String getIpv4Url();

    @NonNull
    String getIpv6Url();

    void setIpv4Url(@NonNull String value);

    void setIpv6Url(@NonNull String value);
}
