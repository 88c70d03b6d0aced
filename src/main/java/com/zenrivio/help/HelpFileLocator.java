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
    private static final String HELP_FILE = "help.html";

    private final Context context;

    public HelpFileLocator(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Opens the locator of the help files shipped with the app. */
    public static HelpFileLocator open(Context context) {
        return new HelpFileLocator(context);
    }

    /** The help page shipped in the app's assets, as a path under a file URL. */
    public String getHelpFilePath() {
        return "/android_asset/" + HELP_FILE;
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

    /**
     * Writes the section as a whole HTML page with the given style rules to a file in the app's
     * cache and returns that file's path, for a web view to load; the body is empty if the help
     * file or section is missing, and the path is null if the page can't be written.
     */
    public String loadHtml(String fileName, String sectionId, String css) {
        String page = "<html><head><meta charset=\"UTF-8\"/><style type=\"text/css\">" + (css != null ? css : "")
                + "</style></head><body>" + getHelpText(fileName, sectionId) + "</body></html>";
        java.io.File out = new java.io.File(context.getCacheDir(), sectionId + ".html");
        java.io.Writer writer = null;
        try {
            writer = new java.io.OutputStreamWriter(new java.io.FileOutputStream(out), "UTF-8");
            writer.write(page);
        } catch (java.io.IOException e) {
            return null;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (java.io.IOException e) {
                }
            }
        }
        return out.getAbsolutePath();
    }
}
