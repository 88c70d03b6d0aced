/*
 * Adds no behaviour: it passes the parser and element map straight to SyncMLDecoder, so 1.2
 * decoding matches it.
 */
package com.torsavio.syncml.sdk.syncmlcodecs.syncml12;

import com.torsavio.syncml.sdk.syncmlcodecs.syncml11.SyncMLDecoder;
import com.torsavio.syncml.sdk.xmlpull.ElementsMap;

import org.xmlpull.v1.XmlPullParser;

public class SyncMLDecoder12 extends SyncMLDecoder  
{

	public SyncMLDecoder12(XmlPullParser xpp, ElementsMap elements) 
	{
		super(xpp, elements);
	}



}
