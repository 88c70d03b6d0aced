/*
 * Builds SyncML 1.2 codecs for either binary WBXML or text XML, both using one shared element map
 * created from SyncMLElements(2). The WBXML path also stores that map as a property on the parser
 * and serializer before building the codec. Each path then sets the codec's media type and returns
 * it.
 */
package com.torsavio.syncml.sdk.syncmlcodecs.syncml12;

import com.torsavio.syncml.sdk.syncmlcodecs.ProtocolCodec;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLElements;
import com.torsavio.syncml.sdk.syncmlcodecs.syncml11.ProtocolCodecFactorySyncML;
import com.torsavio.syncml.sdk.syncmlcodecs.syncml11.SyncMLCodecImpl;
import com.torsavio.syncml.sdk.xmlpull.ElementsMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class ProtocolCodecFactorySyncML12 extends ProtocolCodecFactorySyncML
{
      private static final ElementsMap ELEMENTS_V12 = new SyncMLElements(2);
	
	public ProtocolCodec getImplWbxml(XmlPullParser xpp, XmlSerializer xs) throws XmlPullParserException
	{
		 ElementsMap map = ELEMENTS_V12;
		 // setProperty can throw XmlPullParserException, which is why only this method declares
		 // it.
		 xpp.setProperty("torsavio.xml.property.syncml.map", map);
		 xs.setProperty("torsavio.xml.property.syncml.map", map);
		 SyncMLCodecImpl codec = new SyncMLCodecImpl12(xpp, xs, map);
		 codec.setMedia("application/vnd.syncml+wbxml");
		 return codec;
	}
	
	public ProtocolCodec getImplXml(XmlPullParser xpp, XmlSerializer xs)
	{
		 SyncMLCodecImpl codec = new SyncMLCodecImpl12(xpp, xs, ProtocolCodecFactorySyncML12.ELEMENTS_V12);
		 codec.setMedia("application/vnd.syncml+xml");
		 return codec;
	}
	

}
