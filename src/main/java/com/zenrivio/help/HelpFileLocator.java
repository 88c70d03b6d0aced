package com.zenrivio.help;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Reads help text from the help files shipped in the app's assets. A help file is XHTML; a section
 * is the content of the element whose id attribute names it.
 */
public class HelpFileLocator {
    private final Context context;

    public HelpFileLocator(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns the inner markup of the section, or an empty string if the file or section is missing.
     */
    public String getHelpText(String fileName, String sectionId) {
        StringBuilder html = new StringBuilder();
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            int depth = 0;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (depth == 0) {
                    if (event == XmlPullParser.START_TAG
                            && sectionId.equals(parser.getAttributeValue(null, "id"))) {
                        depth = 1;
                    }
                } else if (event == XmlPullParser.START_TAG) {
                    depth++;
                    html.append('<').append(parser.getName());
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        html.append(' ').append(parser.getAttributeName(i)).append("=\"")
                                .append(TextUtils.htmlEncode(parser.getAttributeValue(i))).append('"');
                    }
                    html.append('>');
                } else if (event == XmlPullParser.END_TAG) {
                    if (--depth == 0) {
                        break;
                    }
                    html.append("</").append(parser.getName()).append('>');
                } else if (event == XmlPullParser.TEXT) {
                    html.append(TextUtils.htmlEncode(parser.getText()));
                }
            }
        } catch (Exception e) {
            html.setLength(0);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
        return html.toString();
    }
}
