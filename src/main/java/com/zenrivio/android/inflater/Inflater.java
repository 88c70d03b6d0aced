package com.zenrivio.android.inflater;

import android.content.Context;
import android.content.IntentFilter.MalformedMimeTypeException;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import androidx.annotation.Nullable;
import androidx.annotation.XmlRes;

import com.zenrivio.android.debug.McLog;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @hidden
 *
 */
public class Inflater<T, P extends Inflater.Parent<T>> {
    private static final String TAG = "Inflater";

    /**
     * Parent
     */
    public interface Parent<T> {
        void addItem(T item);
        void onFinishInflate();
    }

    /**
     * Factory
     */
    public  interface Factory<T> {
        /**
         * init action to parent cell
         * @param name - the item tag name
         * @param context - the context to init and implement
         * @param attrs - the data saved by AttrSet class
         * @return - the created item, or null to use the default creation
         */
        T onCreateItem(String name, Context context, AttributeSet attrs);
    }

    private static final String TAG_MERGE = "merge";
    private final Context mContext;
    /**
     * Constructors are cached by tag name alone, not by resolved class name, so changing the
     * default package does not affect short names already cached.
     */
    private final HashMap<String, Constructor<? extends T>> mConstructorMap = new HashMap<String, Constructor<? extends T>>();

    private Factory<T> mFactory;
    private String mDefaultPackage;

    /**
     * Instantiates a new Inflater.
     *
     * @param context the context
     */
    public Inflater(Context context) {
        this(context, null, null);
    }

    /**
     * Instantiates a new Inflater.
     *
     * @param context the context
     * @param factory the factory
     */
    public Inflater(Context context, Factory<T> factory) {
        this(context, null, factory);
    }

    /**
     * Instantiates a new Inflater.
     *
     * @param context        the context
     * @param defaultPackage the default package
     */
    public Inflater(Context context, String defaultPackage) {
        this(context, defaultPackage, null);
    }

    /**
     * Instantiates a new Inflater.
     *
     * @param context        the context
     * @param defaultPackage the default package
     * @param factory        the interface to create items rather than by class name
     */
    public Inflater(Context context, String defaultPackage, Factory<T> factory) {
        super();
        mContext = context;
        mDefaultPackage = defaultPackage;
        mFactory = factory;
    }

    /**
     * Resolves name against prefix when one is given, loads it through the context class loader,
     * and caches its constructor.
     */
    @SuppressWarnings("unchecked")
    private T createItem(String name, String prefix, AttributeSet attrs) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Constructor<? extends T> constructor = mConstructorMap.get(name);

        if (constructor == null) {
            String fullName = (prefix != null ? prefix + "." + name : name);
            Class<? extends T> clazz = (Class<? extends T>) mContext.getClassLoader().loadClass(fullName);
            constructor = getConstructor(clazz);
            mConstructorMap.put(name, constructor);
        }
        return newInstance(constructor, attrs);
    }

    /**
     * Tries (Context, AttributeSet), then (Context), then no arguments. Only public constructors
     * are found, and NoSuchMethodException escapes when none fits.
     */
    private Constructor<? extends T> getConstructor(Class<? extends T> clazz) throws NoSuchMethodException {
        try {
            return clazz.getConstructor(new Class[] { Context.class, AttributeSet.class });
        } catch (Exception ex1) {
            try {
                return clazz.getConstructor(new Class[] { Context.class });
            } catch (Exception ex2) {
                return clazz.getConstructor((Class[]) null);
            }
        }
    }

    private T newInstance(final Constructor<? extends T> constructor, AttributeSet attrs)
            throws IllegalAccessException, InstantiationException, InvocationTargetException {
        T item = null;
        // The parameter count picks the arguments, and this covers only the three shapes
        // getConstructor can return.
        switch (constructor.getParameterTypes().length) {
            case 1:
                item = constructor.newInstance(new Object[] {mContext});
                break;

            case 2:
                item = constructor.newInstance(new Object[] {mContext, attrs});
                break;

            default:
                item = constructor.newInstance((Object[]) null);
                break;
        }

        return item;
    }

    /**
     * Base method to inflate an item and its children from the current node.
     */
    public T createItemFromNode(XmlPullParser parser, AttributeSet attrs)
            throws MalformedMimeTypeException, IOException, ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException, XmlPullParserException {
        T item = createItemFromTag(parser.getName(), attrs);
        rInflate(parser, item, attrs);
        return item;
    }

    /**
     * Base method to inflate a item from a tag name and set of attributes.
     */
    public final T createItemFromTag(String name, AttributeSet attrs) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        try {
            T item = null;

            // A factory result takes precedence. A null result falls through to class-name
            // creation, and factory-built items never enter the constructor cache.
            if (mFactory != null) {
                item = mFactory.onCreateItem(name, mContext, attrs);
            }

            if (item == null) {
                // A name without a dot is resolved relative to the default package. With no
                // default package set, it is loaded as given.
                if (-1 == name.indexOf('.')) {
                    item = createItem(name, mDefaultPackage, attrs);
                } else {
                    item = createItem(name, null, attrs);
                }
            }

            return item;
        } catch (Exception ex) {
            McLog.INSTANCE.w(TAG, ex, "createItemFromTag(" + name + ")");
            throw ex;
        }
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public T inflate(@XmlRes int resource, @Nullable P parent, boolean attachToParent, String... parentTags)
            throws MalformedMimeTypeException, IOException, ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException, XmlPullParserException {
        XmlResourceParser parser = getContext().getResources().getXml(resource);

        // The parser is closed once inflation ends, so items must not keep attrs beyond their
        // constructors.
        try {
            return inflate(parser, parent, attachToParent, parentTags);
        } finally {
            parser.close();
        }
    }

    /**
     * Inflate.
     * @param parser         the parser
     * @param parent         the parent
     * @param attachToParent whether attach to parent
     * @param parentTags     the parent tags array
     * @return the parent item, or the created item if there is no parent
     * @throws IOException               Signals that an I/O exception has occurred.
     * @throws XmlPullParserException  the xml parsing error exception
     * @throws InvocationTargetException the invocation target exception
     * @throws NoSuchMethodException     the no such method exception
     * @throws InstantiationException    the instantiation exception
     * @throws IllegalAccessException    the illegal access exception
     * @throws ClassNotFoundException    the class not found exception
     * @throws MalformedMimeTypeException the mime type exception
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public T inflate(XmlPullParser parser, @Nullable P parent, boolean attachToParent, String... parentTags)
            throws MalformedMimeTypeException, IOException, ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException, XmlPullParserException {
        // Returned unchanged if the document ends before the tag path is matched, so it is null
        // when there is no parent.
        T result = (T) parent;
        String name = null;
        // Uses the same path walk as AttributesInflater.get. parentLevel is the depth where the
        // next parentTags entry is expected, deeper tags are skipped, and a shallower tag restarts
        // matching there. With no parentTags the first tag is taken.
        int parentLevel = 1;

        for (;;) {
            int type = parser.next();

            if (XmlPullParser.END_DOCUMENT == type) {
                return result;
            }

            if (XmlPullParser.START_TAG == type) {
                final int depth = parser.getDepth();
                if (depth <= parentLevel) {
                    if (depth < parentLevel) {
                        parentLevel = depth;
                    }
                    name = parser.getName();
                    if (parentTags.length == 0 || name.equals(parentTags[parentLevel - 1])) {
                        parentLevel++;
                        if (parentLevel > parentTags.length) {
                            break;
                        }
                    }
                }
            }
        }

        AttributeSet attrs = Xml.asAttributeSet(parser);
        // Children are inflated into the new item, or into the parent when merging
        T target = result;
        // When merging or attaching, the matched tag itself is not instantiated and its children
        // go straight into parent, which must therefore exist.
        if (attachToParent || TAG_MERGE.equals(name)) {
            if (parent == null) {
                throw new InflateException("<" + TAG_MERGE + " /> can be used only with a valid root");
            }
        } else {
            final T item = createItemFromTag(name, attrs);
            result = item;
            target = item;

            // With a parent, the new item is added to it and the parent is returned instead of the
            // item.
            if (parent != null) {
                parent.addItem(item);
                result = (T) parent;
            }
        }

        // Children are filled in after the item has been added to its parent.
        rInflate(parser, target, attrs);
        return result;
    }

    /**
     * Recursive method for inflate views.
     * @param parser the parser
     * @param parent the parent
     * @param attrs  the attribute set
     * @throws IOException               Signals that an I/O exception has occurred.
     * @throws XmlPullParserException  the XML parsing error exception
     * @throws InvocationTargetException the invocation target exception
     * @throws NoSuchMethodException     the no such method exception
     * @throws InstantiationException    the instantiation exception
     * @throws IllegalAccessException    the illegal access exception
     * @throws ClassNotFoundException    the class not found exception
     * @throws MalformedMimeTypeException the malformed mime type exception
     */
    @SuppressWarnings("unchecked")
    public final void rInflate(XmlPullParser parser, T parent, AttributeSet attrs)
            throws MalformedMimeTypeException, IOException, ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException, XmlPullParserException {
        // Depth of the tag whose children are read. The loop stops at that tag's matching end tag.
        final int curDepth = parser.getDepth();

        for (;;) {
            int type = parser.next();
            if (XmlPullParser.END_DOCUMENT == type) {
                break;
            }

            if ((XmlPullParser.END_TAG == type) && (parser.getDepth() <= curDepth)) {
                break;
            }

            // The tag's item must implement Parent whenever it has child tags, or the cast fails.
            if (XmlPullParser.START_TAG == type) {
                // createItemFromNode consumes the whole child subtree before returning, so addItem
                // receives a fully inflated child. The same attrs object serves every child
                // because it reads from the parser's current tag.
                T child = createItemFromNode(parser, attrs);
                ((P)parent).addItem(child);
            }
        }

        // Runs once all child tags are read. Items that are not a Parent are skipped.
        if (parent instanceof Parent) {
            ((P)parent).onFinishInflate();
        }
    }

    /**
     * Gets context.
     *
     * @return the context
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * Set default package for instancing method.
     * @param packageName the default package
     */
    public void setDefaultPackage(String packageName) {
        mDefaultPackage = packageName;
    }

    /**
     * Set the factory.
     *
     * @param factory the factory to create items
     */
    public void setFactory(Factory<T> factory) {
        mFactory = factory;
    }
}
