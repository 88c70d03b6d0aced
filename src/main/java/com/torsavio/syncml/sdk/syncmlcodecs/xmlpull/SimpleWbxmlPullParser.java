/*
 * Concrete BaseWbxmlPullParser that only adds a public constant DEFAULT_CODE_PAGE of zero.
 */
package com.torsavio.syncml.sdk.syncmlcodecs.xmlpull;

import com.torsavio.syncml.sdk.xmlpull.BaseWbxmlPullParser;

public class SimpleWbxmlPullParser extends BaseWbxmlPullParser {
	static public final int DEFAULT_CODE_PAGE = 0;
}
