/*
 * Finds one element in an XML document by matching a path of tag names level by level from the
 * root. It then returns that element's attributes, or uses one attribute as a class name to
 * construct an object. The instantiate overloads call get, read the attribute, load the class and
 * call its public (Context, AttributeSet) constructor.
 */
package com.zenrivio.android.inflater;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import androidx.annotation.Nullable;
import androidx.annotation.XmlRes;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @hide
 */
public final class AttributesInflater {
    @Nullable
    public static Object instantiate(Context context, @XmlRes int resid, String attr,
            String ...tagPaths) throws IOException, ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException, XmlPullParserException {
        XmlResourceParser xml = context.getResources().getXml(resid);
        try {
            return instantiate(context, (XmlPullParser)xml, attr, tagPaths);
        } finally {
            // The finally block runs only after the constructor has returned, so the parser is
            // still open while the new object reads its attributes.
            xml.close();
        }
    }
    @Nullable
    public static Object instantiate(Context context, XmlPullParser parser, String attr,
            String ...tagPaths) throws IOException, ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException, XmlPullParserException {
        AttributeSet attrs = get(parser, tagPaths);
        if (attrs != null) {
            String name = attrs.getAttributeValue(null, attr);
            // A missing path match or a missing attribute gives null, but a bad class name or a
            // class without a (Context, AttributeSet) constructor throws.
            if (name != null) {
                Class<?> c = context.getClassLoader().loadClass(name);
                Constructor<?> constructor = c.getConstructor(Context.class, AttributeSet.class);
                Object object = constructor.newInstance(context, attrs);
                return object;
            }
        }
        return null;
    }

    private AttributesInflater() {
    }

    /**
     * Gets AttributeSet of a specific tag path
     * @param parser - XmlPullParser instance
     * @param tagPaths - tag path, if empty, get the AttributeSet of the first tag.
     * @return Returns the AttributeSet of the specified tag path
     * @throws IOException
     * @throws XmlPullParserException
     */
    @Nullable
    public static AttributeSet get(XmlPullParser parser, String ...tagPaths) throws IOException, XmlPullParserException {
        int type;
        // parentLevel is one more than the number of path entries matched so far, and is the depth
        // where the next entry is sought.
        int parentLevel = 1;

        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
        }

        // Reached only when the document holds no start tag at all.
        if (type != XmlPullParser.START_TAG) {
            return null;
        }

        do {
            if (type == XmlPullParser.START_TAG) {
                int depth = parser.getDepth();
                // Deeper tags are skipped, and a shallower tag restarts matching at its depth. For
                // path a, b, c and <a><b><d/></b><b><c/></b></a>: a gives 2, the first b gives 3,
                // and d fails. The second b resets the level to 2 and then matches to 3, and c
                // gives 4, which exceeds the length 3.
                if (depth <= parentLevel) {
                    if (depth < parentLevel) {
                        parentLevel = depth;
                    }
                    String name = parser.getName();
                    // With an empty path the first start tag matches, so its attributes are
                    // returned.
                    if (tagPaths.length == 0 || name.equals(tagPaths[parentLevel - 1])) {
                        parentLevel++;
                        if (parentLevel > tagPaths.length) {
                            AttributeSet attrs = Xml.asAttributeSet(parser);
                            return attrs;
                        }
                    }
                }
            }

        } while ((type = parser.next()) != XmlPullParser.END_DOCUMENT);

        return null;
    }
}
