/*
 * Codec that reuses SyncMLCodecImpl but hands out the 1.2 decoder and encoder, passing along the
 * parser, serializer, element map and media it inherited.
 */
package com.torsavio.syncml.sdk.syncmlcodecs.syncml12;

import com.torsavio.syncml.sdk.syncmlcodecs.syncml11.SyncMLCodecImpl;
import com.torsavio.syncml.sdk.syncmlcodecs.syncml11.SyncMLDecoder;
import com.torsavio.syncml.sdk.syncmlcodecs.syncml11.SyncMLEncoder;
import com.torsavio.syncml.sdk.xmlpull.ElementsMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

class SyncMLCodecImpl12 extends SyncMLCodecImpl
{

	public SyncMLCodecImpl12(XmlPullParser xpp, XmlSerializer xs,
			ElementsMap elements) 
	{
		super(xpp, xs, elements);
	}

	@Override
	public SyncMLDecoder getDecoderImpl()
	{
		return new SyncMLDecoder12(xpp, elements);
	}

	@Override
	public SyncMLEncoder getEncoderImpl(boolean isThisTablet)
	{
		// The tablet flag goes only to the encoder, where it suppresses the extra vCard property
		// tags.
		return new SyncMLEncoder12(xs,  elements, media, isThisTablet);
	}
	
	public XmlSerializer getSerializer()
	{
		return xs;
	}
}
