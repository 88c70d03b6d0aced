package com.zenrivio.sb.core;

/**
 * IP version of a network address or DNS server.
 */
public enum ProtocolType {
    IPV4,
    IPV6
}
