/*
 * Picks a codec factory by protocol version number: 1 goes to the SyncML 1.1 factory and 2 to the
 * SyncML 1.2 factory, and the content type is passed unchanged to whichever factory is chosen.
 */
package com.torsavio.syncml.sdk.syncmlcodecs;

import com.torsavio.syncml.sdk.configurator.ConfigurationException;
import com.torsavio.syncml.sdk.syncmlcodecs.syncml11.ProtocolCodecFactorySyncML;
import com.torsavio.syncml.sdk.syncmlcodecs.syncml12.ProtocolCodecFactorySyncML12;

public class SyncMLProtocolCodecSelector implements ProtocolCodecFactory {
    @Override
    public ProtocolCodec getCodec(String contentType, int version) throws ConfigurationException {
        if (1 == version) {
            return new ProtocolCodecFactorySyncML().getCodec(contentType);
        } else if (2 == version) {
            return new ProtocolCodecFactorySyncML12().getCodec(contentType);
        } else {
            // Any other version, such as 0 or 3, fails here before any parser or serializer is
            // created.
            throw new ConfigurationException("unsupported SyncML version");
        }
    }
}
