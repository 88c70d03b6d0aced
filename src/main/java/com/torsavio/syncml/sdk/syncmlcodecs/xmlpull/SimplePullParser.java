/*
 * Concrete BasePullParser with no additions; its constructor only calls the superclass one.
 */
package com.torsavio.syncml.sdk.syncmlcodecs.xmlpull;

import com.torsavio.syncml.sdk.xmlpull.BasePullParser;

public class SimplePullParser extends BasePullParser {

	public SimplePullParser() {
		super();
	}

}
