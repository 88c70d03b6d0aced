/*
 * Reads an XML pull parser from its current event to the end of the document and fills one
 * OttRegistrationResponse from what it finds. At each start tag, parseAttributes copies any userid
 * or type attribute, and then parseTags reads the text of a code or msg element as the status code
 * or message. Names match case-insensitively, so a later match overwrites an earlier one. A parse
 * or I/O error is logged, and the partly filled response is still returned rather than null.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.parser;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.response.OttRegistrationResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OttRegistrationResponseParser {

    private static final String LOG_TAG = OttRegistrationResponseParser.class.getSimpleName();

    /**
     * The constructor throws, so the class cannot be created even through reflection; all its
     * methods are static.
     */
    private OttRegistrationResponseParser() {
        throw new IllegalStateException("Utility class");
    }

    public static OttRegistrationResponse getRegistrationResponse(Log log,
            XmlPullParser xmlPullParser) {

        OttRegistrationResponse registrationResponse = new OttRegistrationResponse();
        try {
            int event = xmlPullParser.getEventType();

            while (XmlPullParser.END_DOCUMENT != event) {
                String name = xmlPullParser.getName();
                // getName is null for text and other non-tag events, so only named start tags are
                // handled.
                if (null != name && XmlPullParser.START_TAG == event) {
                    // Attributes must be read before parseTags, because nextText moves the parser
                    // to the END_TAG, where the attributes of the start tag are no longer
                    // available.
                    parseAttributes(xmlPullParser, registrationResponse);
                    parseTags(name, xmlPullParser, registrationResponse);
                }
                // After nextText the parser sits on the END_TAG, so next() moves on past it and
                // the loop does not read the same element twice.
                event = xmlPullParser.next();
            }

        } catch (XmlPullParserException e) {
            log.e(LOG_TAG, "XmlPullParser Exception while parsing status code", e);
        } catch (IOException e) {
            log.e(LOG_TAG, "IO Exception while parsing status code", e);
        }
        return registrationResponse;
    }

    private static void parseAttributes(XmlPullParser xmlPullParser,
            OttRegistrationResponse ottRegistrationResponse) {

        int len = xmlPullParser.getAttributeCount();
        // getAttributeCount returns -1 when the current event is not a START_TAG, so that case
        // skips the loop.
        if (-1 != len) {
            for (int i = 0; i < len; i++) {
                if (xmlPullParser.getAttributeName(i).equalsIgnoreCase("userid")) {
                    ottRegistrationResponse.setUserId(xmlPullParser.getAttributeValue(i));
                } else if (xmlPullParser.getAttributeName(i).equalsIgnoreCase("type")) {
                    ottRegistrationResponse.setType(xmlPullParser.getAttributeValue(i));
                }
            }
        }
    }

    private static void parseTags(String xmlLabel, XmlPullParser xmlPullParser,
            OttRegistrationResponse ottRegistrationResponse)
            throws IOException, XmlPullParserException {

        if (xmlLabel.equalsIgnoreCase("code")) {
            // nextText returns the element's text, or an empty string if it has none. If the
            // element holds a child tag, it throws, and the catch in getRegistrationResponse ends
            // the whole parse.
            ottRegistrationResponse.setStatusCode(xmlPullParser.nextText());
        } else if (xmlLabel.equalsIgnoreCase("msg")) {
            ottRegistrationResponse.setStatusMsg(xmlPullParser.nextText());
        }
    }
}
