/*
 * Concrete BaseXmlSerializer with no additions; its constructor only calls the superclass one.
 */
package com.torsavio.syncml.sdk.syncmlcodecs.xmlpull;

import com.torsavio.syncml.sdk.xmlpull.BaseXmlSerializer;

public class SimpleXmlSerializer extends BaseXmlSerializer {
	public SimpleXmlSerializer() {
		super();
	}
}
