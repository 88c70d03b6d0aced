package com.zenrivio.stp.inflater;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import androidx.annotation.NonNull;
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
 * Instantiate items from a XML resource file.
 */
public class Inflater<T, P extends Inflater.Parent<T>> {
    /**
     * Consulted before reflection for every tag. Returning null falls back to loading the class by
     * name.
     */
    public interface Factory<T> {
        /**
         * Hook to allow creation of item to be overridden. This allows
         * items to be instantiated from a different source than calling through
         * to the item's constructor.
         *
         * @param name    The name of the entity being instantiated.
         * @param context The context.
         * @param attrs   Inflation attributes as specified in XML file.
         * @return A new instance of the named item, or {@code null} to let the default
         * item creation to take over.
         */
        T onCreateItem(String name, Context context,
                       AttributeSet attrs);
    }

    /**
     * Items that have child elements in the XML must implement this interface, because rInflate
     * casts them to it without checking.
     */
    public interface Parent<T> {
        /**
         * Add an item to this parent.
         *
         * @param item The item to be added to this parent.
         */
        void addItem(@NonNull T item);

        /**
         * Finished inflation. This notification is sent to a parent after all the
         * child items have been added.
         */
        void onFinishInflate();
    }

    private static final String TAG_MERGE = "merge";

    private static final String TAG = "Inflater";

    private final Context mContext;
    /**
     * Keyed by the tag name as written, not the package-prefixed name. A constructor cached for a
     * short name stays in use even after setDefaultPackage changes the package.
     */
    private final HashMap<String, Constructor<? extends T>> mConstructorMap = new HashMap<>();
    private String mDefaultPackage;
    private Factory<T> mFactory;

    /**
     * Create a new Inflater.
     *
     * @param context The calling context.
     */
    public Inflater(final Context context) {
        this(context, null, null);
    }

    /**
     * Create a new Inflater that uses a custom Factory to create items.
     *
     * @param context The calling context.
     * @param factory The custom Factory.
     */
    public Inflater(final Context context, final Factory<T> factory) {
        this(context, null, factory);
    }

    /**
     * Create a new Inflater that uses a default package to search for items.
     *
     * @param context        The calling context.
     * @param defaultPackage The default package.
     */
    public Inflater(final Context context, final String defaultPackage) {
        this(context, defaultPackage, null);
    }

    /**
     * Create a new Inflater that uses a default package to search for items, and a custom
     * Factory to create them.
     *
     * @param context        The calling context.
     * @param defaultPackage The default package.
     * @param factory        The custom factory.
     */
    public Inflater(final Context context, final String defaultPackage, final Factory<T> factory) {
        mContext = context;
        mDefaultPackage = defaultPackage;
        mFactory = factory;
    }

    /**
     * Resolves and caches the constructor the first time a name is seen, then instantiates it. A
     * null prefix means the name is loaded as a fully qualified class name.
     */
    private T createItem(final String name, final String prefix, final AttributeSet attrs)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException,
                   NoSuchMethodException, InvocationTargetException {
        Constructor<? extends T> constructor = mConstructorMap.get(name);
        if (constructor == null) {
            // If there is no prefix, then assume the name is the absolute name.
            final String prefixedName = (prefix != null) ? prefix + '.' + name : name;
            // Classes load through the context's class loader, so item classes must be visible to
            // it.
            final ClassLoader classLoader = mContext.getClassLoader();
            @SuppressWarnings("unchecked")
            final Class<? extends T> clazz
                    = (Class<? extends T>) classLoader.loadClass(prefixedName);
            constructor = getConstructor(clazz);
            mConstructorMap.put(name, constructor);
        }

        return newInstance(constructor, attrs);
    }

    /**
     * Picks the first public constructor found, in this order: (Context, AttributeSet), then
     * (Context), then no arguments. Failures of the first two lookups are swallowed. Only the
     * no-argument lookup's NoSuchMethodException reaches the caller.
     */
    private Constructor<? extends T> getConstructor(final Class<? extends T> clazz)
            throws NoSuchMethodException {
        try {
            return clazz.getConstructor(Context.class, AttributeSet.class);
        } catch (final Throwable ignore) {
        }

        try {
            return clazz.getConstructor(Context.class);
        } catch (final Throwable ignore) {
        }

        return clazz.getConstructor(null);
    }

    /**
     * Arguments are chosen by parameter count, matching the three constructor shapes
     * getConstructor accepts.
     */
    private T newInstance(final Constructor<? extends T> constructor, final AttributeSet attrs)
            throws IllegalAccessException, InstantiationException, InvocationTargetException {
        final Object[] args;
        switch (constructor.getParameterTypes().length) {
            case 1:
                args = new Object[]{mContext};
                break;
            case 2:
                args = new Object[]{mContext, attrs};
                break;

            // Zero parameters. Constructor.newInstance accepts a null argument array for a
            // no-argument constructor.
            default:
                args = null;
        }

        return constructor.newInstance(args);
    }

    /**
     * This routine is responsible for creating the correct subclass of item given the xml element
     * name. Override it to handle custom item objects.
     *
     * @param parser The XML dom node.
     * @param attrs  An AttributeSet of attributes to apply to the item.
     * @return The new item.
     */
    public T createItemFromNode(final XmlPullParser parser, final AttributeSet attrs)
            throws XmlPullParserException, ClassNotFoundException, IllegalAccessException,
                   InstantiationException, NoSuchMethodException, InvocationTargetException,
                   IOException {
        // The item is created before its children. rInflate consumes the XML up to this element's
        // end tag, so the caller's loop resumes after it.
        final T item = createItemFromTag(parser.getName(), attrs);
        rInflate(parser, item, attrs);
        return item;
    }

    /**
     * Create an item for the given tag name, through the factory if one is set, else by
     * reflection, prepending the default package when the name has no package.
     *
     * @param name  The full name of the item tag.
     * @param attrs The attributes to be applied to the item being created.
     * @return The new item.
     */
    public final T createItemFromTag(final String name, final AttributeSet attrs)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException,
                   NoSuchMethodException, InvocationTargetException {
        try {
            // A null factory result falls back to reflection. A non-null result bypasses the
            // constructor cache entirely.
            T item = (mFactory != null) ? mFactory.onCreateItem(name, mContext, attrs) : null;
            if (item == null) {
                // A name without a dot gets the default package. If that package is null, the bare
                // name is loaded as it is.
                if (-1 == name.indexOf('.')) { // Use default package.
                    item = createItem(name, mDefaultPackage, attrs);
                } else { // Absolute package.
                    item = createItem(name, null, attrs);
                }
            }

            return item;
        } catch (final Exception e) {
            McLog.INSTANCE.w(TAG, "createItemFromTag(" + name + ")", e);
            throw e;
        }
    }

    /**
     * Return the context for which this inflater is creating items.
     *
     * @return The context.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * Recursive method used to descend down the xml hierarchy and instantiate items.
     *
     * @param parser The XML pull parser.
     * @param item   The current (parent) item of the one being currently instantiated.
     * @param attrs  Attributes present on the XML tag as an {@code AttributeSet}.
     * @throws XmlPullParserException If there is a problem with the XML.
     * @throws IOException            If there is a problem with the XML.
     */
    @SuppressWarnings("unchecked")
    public final void rInflate(final XmlPullParser parser, final T item, final AttributeSet attrs)
            throws XmlPullParserException, ClassNotFoundException, IllegalAccessException,
                   InstantiationException, NoSuchMethodException, InvocationTargetException,
                   IOException {
        // Depth of the element whose children are being inflated. For example, when called on a
        // start tag at depth 2, the children start at depth 3. The loop stops at the END_TAG back
        // at depth 2, or at end of document.
        final int depth = parser.getDepth();
        for (int type; (type = parser.next()) != XmlPullParser.END_DOCUMENT &&
                       (type != XmlPullParser.END_TAG || parser.getDepth() > depth); ) {
            // Only start tags create items; text and nested end tags are skipped. The cast throws
            // ClassCastException if an item that is not a Parent has child elements.
            if (type == XmlPullParser.START_TAG) {
                ((Parent<T>) item).addItem(createItemFromNode(parser, attrs));
            }
        }

        // Called after all children are added, including when there were none.
        if (item instanceof Parent) {
            ((Parent<T>) item).onFinishInflate();
        }
    }

    /**
     * Set the default package used for item names without a package.
     *
     * @param pkg The default package.
     */
    public void setDefaultPackage(final String pkg) {
        mDefaultPackage = pkg;
    }

    /**
     * Set a custom factory for item creation. This overrides any previously registered
     * factory.
     *
     * @param factory The factory used to create item.
     */
    public void setFactory(final Factory<T> factory) {
        mFactory = factory;
    }

    /**
     * Inflate top-level items if requested, depending on whether any subitems
     * provide enough information leading to successful instantiation.
     *
     * @param resource    The ID for an XML file.
     * @param parent      The parent item to which subitems will be added, if
     *                    {@code attachToStem} is {@code true}.
     * @param attachToStem If {@code true} the items defined at the top level of the XML file
     *                    will be added as sub-items of {@code parent}.
     * @param stem_xpaths Xpaths that need to find a match inside the top level items,
     *                    i.e ["input/control"] requests just item definitions with a matching
     *                    sub-element of type "input" and another of type "control".
     * @return The resulting item, or throws if parsing of the XML file failed.
     * @throws IOException If there is a problem reading the XML.
     * @throws XmlPullParserException If there is a problem with the XML structure.
     * @throws NoSuchMethodException If there is a problem inflating elements from the XML.
     * @throws InvocationTargetException If there is a problem inflating elements from the XML.
     * @throws InstantiationException If there is a problem inflating elements from the XML.
     * @throws IllegalAccessException If there is a problem inflating elements from the XML.
     * @throws ClassNotFoundException If there is a problem inflating elements from the XML.
     */
    @Nullable
    public T inflate(@XmlRes final int resource, @Nullable final P parent,
                     final boolean attachToStem, final String... stem_xpaths)
            throws IOException, ClassNotFoundException, IllegalAccessException,
                   InstantiationException, NoSuchMethodException, InvocationTargetException,
                   XmlPullParserException {
        // The resource parser is closed even when inflation throws.
        final XmlResourceParser parser = getContext().getResources().getXml(resource);
        try {
            return inflate(parser, parent, attachToStem, stem_xpaths);
        } finally {
            parser.close();
        }
    }

    /**
     * Inflate top-level items if requested, depending on whether any subitems
     * providing enough information leading to successful instantiation.
     *
     * @param parser      The parser used to inflate the items.
     * @param parent      The parent item to which subitems will be added, if
     *                    {@code attachToStem} is {@code true}.
     * @param attachToStem If {@code true} the items defined at the top level of the XML file
     *                    will be added as sub-items of {@code parent}.
     * @param stem_xpaths Xpaths that need to find a match inside the top level items,
     *                    i.e ["input/control"] requests just item definitions with a matching
     *                    sub-element of type "input" and another of type "control".
     * @return The resulting item, or throws if parsing of the XML file failed.
     * @throws IOException If there is a problem reading the XML.
     * @throws XmlPullParserException If there is a problem with the XML structure.
     * @throws NoSuchMethodException If there is a problem inflating elements from the XML.
     * @throws InvocationTargetException If there is a problem inflating elements from the XML.
     * @throws InstantiationException If there is a problem inflating elements from the XML.
     * @throws IllegalAccessException If there is a problem inflating elements from the XML.
     * @throws ClassNotFoundException If there is a problem inflating elements from the XML.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public T inflate(final XmlPullParser parser, @Nullable final P parent,
                     final boolean attachToStem, final String... stem_xpaths) throws IOException,
            ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException,
            InvocationTargetException, XmlPullParserException {
        // Returned unchanged when no element matches the stem paths, so the result is then the
        // parent or null.
        T result = (T) parent;

        // Starting at 1 seeds stem_index with the root's depth.
        int type = 1;
        String name = null;
        // Look for the document's root tag matching the alleged stem components, if specified.
        for (int stem_index = type; ; ) {
            type = parser.next();
            // Reaching the end of the document before a full match returns without creating any
            // item.
            if (XmlPullParser.END_DOCUMENT == type) {
                return result;
            }
            if (XmlPullParser.START_TAG == type) {
                final int depth = parser.getDepth();
                // stem_index is the depth expected for the next path component, and each array
                // element matches one level by exact tag name: element i at depth i+1. Tags deeper
                // than stem_index are ignored. A shallower tag resets stem_index to its own depth,
                // so a sibling can retry the match. For example, {"a","b","c"} on
                // <a><b><x/></b><b><c/></b></a>: a gives 2, the first b gives 3, x fails, the
                // second b resets to 2 and gives 3, and c gives 4 and stops on <c>.
                if (depth <= stem_index) {
                    if (depth < stem_index) {
                        stem_index = depth;
                    }
                    name = parser.getName();
                    // With no paths, the first start tag (the document root) matches and ends the
                    // search.
                    if ((stem_xpaths.length == 0) || name.equals(stem_xpaths[stem_index - 1])) {
                        if ((++stem_index) > stem_xpaths.length) {
                            break;
                        }
                    }
                }
            }
        }

        // Live view of the parser's attributes, so it reflects whichever tag the parser is on when
        // each item is created.
        final AttributeSet attrs = Xml.asAttributeSet(parser);
        final T item;
        // Outside attach mode, and when the stem is not a <merge> tag, the stem element itself
        // becomes an item. It is added to the parent before its own children are inflated.
        if (!attachToStem && !TAG_MERGE.equals(name)) {
            item = createItemFromTag(name, attrs);
            if (parent != null) {
                parent.addItem(item);
                result = (T) parent;
            } else {
                result = item;
            }
        } else {
            // Attach mode and <merge> skip creating the stem element and put its children directly
            // into the parent, which therefore must be non-null.
            item = (T) parent;
            if (parent == null) {
                throw new InflateException("<merge /> can be used only with a valid root");
            }
        }
        // Only the item passed here receives onFinishInflate, so in the non-attach path the parent
        // itself is never notified.
        rInflate(parser, item, attrs);

        return result;
    }
}
