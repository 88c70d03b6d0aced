/*
 * A mutable holder that pairs resolved internet addresses with the protocol type they were
 * resolved for; setters can replace either field after construction.
 */
package com.zenrivio.vpn_sdk;

import com.zenrivio.sb.core.ProtocolType;
import java.net.InetAddress;
import java.util.Arrays;

public class ConnectionData {
    private InetAddress[] iNetAddress;
    private ProtocolType type;

    public ConnectionData(InetAddress[] iNetAddress,  ProtocolType type) {
        this.iNetAddress = iNetAddress;
        this.type = type;
    }

    public InetAddress[] getINetAddress() {
        return iNetAddress;
    }

    public ProtocolType getType() {
        return type;
    }

    public void setINetAddress(InetAddress[] iNetAddress) {
        this.iNetAddress = iNetAddress;
    }

    public void setType(ProtocolType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Arrays.toString lists each address, or prints "null" for a null array, rather than the
        // array's identity.
        return "ConnectionData(iNetAddress=" + Arrays.toString(iNetAddress) + ", type=" + type + ')';
    }
}
