package com.torsavio.syncml.sdk.xmlpull;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/**
 * Adds to XmlSerializer a binary method that takes a byte array and returns an XmlSerializerV2.
 */
public interface XmlSerializerV2 extends XmlSerializer {
    
    public XmlSerializerV2 binary(byte[] cdata) throws IOException;
}
