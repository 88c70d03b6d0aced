/*
 * Adds to XmlPullParser one method that returns a byte array.
 */
package com.torsavio.syncml.sdk.xmlpull;

import org.xmlpull.v1.XmlPullParser;

public interface XmlPullParserV2 extends XmlPullParser {
    
    public byte[] getBinary();
    
}
