/*
 * Turns an XML resource into Entry objects, each holding Receiver objects, each holding
 * IntentFilter objects. The factory in the constructor builds Entry from <entry> and Receiver from
 * <receiver>. createItemFromNode reads a whole <intent-filter> element itself and turns it into an
 * IntentFilter. parse2 starts inflation with a root Parent that keeps only Entry items. Each
 * level's addItem keeps only its expected child type and logs anything else, so the nesting is
 * entry, then receiver, then intent-filter.
 */
package com.zenrivio.android.broadcast;

import android.content.Context;
import android.content.IntentFilter;
import android.os.PatternMatcher;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.XmlRes;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.inflater.Inflater;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser for the broadcast manifest XML resource.
 */
final class BroadcastManifestParser extends Inflater<Object, Inflater.Parent<Object>> {

    /**
     * Constructor.
     * @param context   The instance of context.
     */
    public BroadcastManifestParser(Context context) {
        super(context, new Factory<Object>() {
            @Override
            public Object onCreateItem(String name, Context context, AttributeSet attrs) {

                // Tags are matched by exact name. Any other tag name gets null from the factory.
                switch (name) {

                    case "entry":
                        // This reads a plain "name" attribute with no namespace, unlike the
                        // android-namespaced attributes inside <intent-filter>. A missing or empty
                        // name aborts parsing, and parse2 catches and logs that failure.
                        String entryName = attrs.getAttributeValue(null, "name");
                        if (TextUtils.isEmpty(entryName)) {
                            throw new IllegalArgumentException("No name found in <entry>.");
                        }

                        return new Entry(entryName);

                    case "receiver":
                        // The "class" attribute is read without a namespace and kept only as a
                        // string. If it is missing or empty, an IllegalArgumentException ends the
                        // parse.
                        String className = attrs.getAttributeValue(null, "class");
                        if (TextUtils.isEmpty(className)) {
                            throw new IllegalArgumentException("No class found in <receiver>.");
                        }

                        return new Receiver(className);

                    default:
                        break;
                }

                return null;
            }
        });
    }

    /**
     * Parse the xml document.
     * @param resId The resource ID of the xml document.
     * @return  The list of entries.
     */
    public Collection<Entry> parse2(@XmlRes int resId) {
        // A LinkedList is enough here because entries are only appended and then returned.
        final LinkedList<Entry> entries = new LinkedList<>();
        try {
            // The root Parent collects top-level Entry items in document order.
            inflate(resId, new Parent<Object>() {

                @Override
                public void addItem(Object item) {
                    if (item instanceof Entry) {
                        entries.add((Entry) item);
                    } else {
                        McLog.INSTANCE.w("BroadcastManifestParser", "Unknown node: " + item);
                    }
                }

                @Override
                public void onFinishInflate() {

                }

            }, true);

        } catch (Exception e) {
            // Every exception is caught here, including the IllegalArgumentException from a
            // missing name or class. The entries gathered before the failure are still returned,
            // so the caller may get a partial or empty list.
            McLog.INSTANCE.w("BroadcastManifestParser", e, "parse()");
        }

        return entries;
    }

    @Override
    public Object createItemFromNode(XmlPullParser parser, AttributeSet attrs)
            throws IntentFilter.MalformedMimeTypeException, IOException, ClassNotFoundException,
            IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException, XmlPullParserException {

        // Only <intent-filter> is handled here. Every other node goes to the base class at the end
        // of the method.
        if (parser.getName().equals("intent-filter")) {
            // Overrides the parsing instance to <intent-filter>.
            IntentFilter intentFilter = new IntentFilter();
            // When the android:priority attribute is absent, the priority defaults to 0.
            int priority =
                    attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "priority", 0);
            intentFilter.setPriority(priority);

            // The loop runs until the END_TAG at this element's own depth. For example, with
            // <intent-filter> at depth 3 and <action> at depth 4, the action's END_TAG comes at
            // depth 4 and the loop goes on. The END_TAG at depth 3 ends it, as does END_DOCUMENT.
            int outerDepth = parser.getDepth();
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                    && (type != XmlPullParser.END_TAG || parser.getDepth() > outerDepth)) {

                if (type == XmlPullParser.START_TAG) {
                    // Only parse the items in <intent-filter>.
                    String tagName = parser.getName();
                    switch (tagName) {

                        case "action":
                            String actionName =
                                    attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
                            // An empty or missing android:name is skipped rather than added. The
                            // same rule applies to every attribute below.
                            if (!TextUtils.isEmpty(actionName)) {
                                intentFilter.addAction(actionName);
                            }
                            break;

                        case "category":
                            String categoryName =
                                    attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
                            if (!TextUtils.isEmpty(categoryName)) {
                                intentFilter.addCategory(categoryName);
                            }
                            break;

                        case "data":
                            // One <data> tag can add several parts at once: a MIME type, scheme,
                            // authority and paths. A malformed MIME type makes addDataType throw
                            // IntentFilter.MalformedMimeTypeException.
                            String dataType = attrs.getAttributeValue(
                                    "http://schemas.android.com/apk/res/android",
                                    "mimeType");
                            if (!TextUtils.isEmpty(dataType)) {
                                intentFilter.addDataType(dataType);
                            }

                            String scheme = attrs.getAttributeValue(
                                    "http://schemas.android.com/apk/res/android",
                                    "scheme");
                            if (!TextUtils.isEmpty(scheme)) {
                                intentFilter.addDataScheme(scheme);
                            }

                            String host = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "host");
                            if (!TextUtils.isEmpty(host)) {
                                // The port comes straight from android:port and is null when that
                                // attribute is absent. It is only used when a host is present.
                                intentFilter.addDataAuthority(
                                        host, attrs.getAttributeValue(
                                                "http://schemas.android.com/apk/res/android",
                                                "port"));
                            }

                            String path = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "path");
                            if (!TextUtils.isEmpty(path)) {
                                // path, pathPrefix and pathPattern map to literal, prefix and
                                // simple-glob matching, in that order. All three can be given on
                                // one tag.
                                intentFilter.addDataPath(path, PatternMatcher.PATTERN_LITERAL);
                            }

                            String pathPrefix = attrs.getAttributeValue(
                                    "http://schemas.android.com/apk/res/android",
                                    "pathPrefix");
                            if (!TextUtils.isEmpty(pathPrefix)) {
                                intentFilter.addDataPath(
                                        pathPrefix, PatternMatcher.PATTERN_PREFIX);
                            }

                            String pathPattern = attrs.getAttributeValue(
                                    "http://schemas.android.com/apk/res/android",
                                    "pathPattern");
                            if (!TextUtils.isEmpty(pathPattern)) {
                                intentFilter.addDataPath(
                                        pathPattern, PatternMatcher.PATTERN_SIMPLE_GLOB);
                            }
                            break;

                        default:
                            // Other items are only logged.
                            McLog.INSTANCE.w("BroadcastManifestParser", "Unknown node of <intent-filter>: " + tagName);
                            break;
                    }
                    // Skip the rest of the current child element.
                    int startDepth = parser.getDepth();
                    int eventType;
                    do {
                        eventType = parser.next();
                    } while (eventType != XmlPullParser.END_DOCUMENT
                            && (eventType != XmlPullParser.END_TAG
                            || parser.getDepth() > startDepth));

                }

            }

            // The parser now sits on </intent-filter>, so the whole element has been consumed by
            // the time the filter is returned as the item.
            return intentFilter;

        }

        return super.createItemFromNode(parser, attrs);
    }

    /**
     * The class holds the definition of XML tag <receiver>.
     */
    public static final class Receiver implements Parent<Object> {

        final String className;
        final ArrayList<IntentFilter> filters = new ArrayList<>();

        private Receiver(String className) {
            this.className = className;
        }

        @Override
        public void addItem(Object item) {
            // Non-IntentFilter children are logged and dropped, so filters holds only parsed
            // <intent-filter> elements.
            if (item instanceof IntentFilter) {
                filters.add((IntentFilter) item);
            } else {
                McLog.INSTANCE.w("BroadcastManifestParser", "Unknown node of <receiver>: " + item);
            }
        }

        @Override
        public void onFinishInflate() {

        }
    }

    /**
     * Class of the XML node <entry>.
     */
    public static final class Entry implements Parent<Object> {

        final String name;
        final ArrayList<Receiver> receivers = new ArrayList<>();

        private Entry(String name) {
            this.name = name;
        }

        @Override
        public void addItem(Object item) {
            // Non-Receiver children are logged and dropped, so receivers holds only Receiver
            // items, in document order.
            if (item instanceof Receiver) {
                receivers.add((Receiver) item);
            } else {
                McLog.INSTANCE.w("BroadcastManifestParser", "Unknown node of <entry>: " + item);
            }
        }

        @Override
        public void onFinishInflate() {

        }
    }

}
