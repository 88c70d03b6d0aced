/*
 * Returns a new platform XmlPullParser from android.util.Xml through an injectable method, so each
 * call gets a separate parser.
 */
package com.minonia.mockable.android.util;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.xmlpull.v1.XmlPullParser;

@Singleton
public class Xml {

    @Inject
    public Xml() {
        // Required for dagger
    }

    public XmlPullParser newPullParser() {
        return android.util.Xml.newPullParser();
    }
}
