package com.torsavio.syncml.sdk.syncmlcodecs;

import com.torsavio.syncml.sdk.configurator.ConfigurationException;

/**
 * Gives the codec for a content type (e.g. "application/vnd.syncml+xml") and SyncML version.
 */
public interface ProtocolCodecFactory {

    ProtocolCodec getCodec(String contentType, int version) throws ConfigurationException;
}
