/*
 * Holds one link entry read from XML: a path, the rel attribute, a content type, and a width and
 * height kept both as strings and, where they parse, as ints. Each constructor stores its
 * arguments directly, except that the content type goes through setContentType, which turns
 * "image/jpg" into "image/jpeg". The int sizes stay 0 when the matching string is null, empty or
 * not a whole number. toString gives a one-line text of the string fields.
 */
package com.minonia.mobilecomponents.android.dvapi.repo;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import java.io.Serializable;

/**
 * Of the fields, only mRel has a Jackson property annotation, which maps it to the "rel" attribute
 * of the link element.
 */
@JacksonXmlRootElement(localName = "link")
public class Link implements Serializable {
    private static final long serialVersionUID = -403894193267893079L;

    /**
     * setContentType stores this value in place of the value "image/jpg".
     */
    public static final String MIME_TYPE_JPG = "image/jpeg";

    private String mContentType;
    private String mHeight;
    /**
     * Set from mHeight only by the five-argument constructor; it stays 0 when mHeight is null,
     * empty or not a number, and the same rule holds for mIntWidth.
     */
    private int mIntHeight;
    private int mIntWidth;
    protected String mPath;

    @JacksonXmlProperty(localName = "rel", isAttribute = true)
    protected String mRel;

    private String mWidth;

    public Link() {
    }

    public Link(String pPath, String pRel, String pContentType) {
        mPath = pPath;
        mRel = pRel;
        setContentType(pContentType);
    }

    public Link(String pPath, String pRel, String pContentType, String pWidth) {
        this(pPath, pRel, pContentType, pWidth, null);
    }

    /**
     * Example: width "640" and height "abc" give getIntWidth 640 and getIntHeight 0, while
     * getHeight still returns "abc".
     */
    public Link(String pPath, String pRel, String pContentType, String pWidth, String pHeight) {
        mPath = pPath;
        mRel = pRel;
        setContentType(pContentType);
        mWidth = pWidth;
        mHeight = pHeight;
        // The isEmpty check skips parsing for null or empty text; any parse failure is caught and
        // the int keeps its default of 0.
        if (!isEmpty(mWidth)) {
            try {
                mIntWidth = Integer.parseInt(mWidth);
            } catch (Exception e) {
                // Integer width is not mandatory, in that use string width
            }
        }
        if (!isEmpty(mHeight)) {
            try {
                mIntHeight = Integer.parseInt(mHeight);
            } catch (Exception e) {
                // Integer height is not mandatory, in that use string height
            }
        }
    }

    private boolean isEmpty(String pData) {
        return null == pData || pData.isEmpty();
    }

    public String getContentType() {
        return mContentType;
    }

    public String getHeight() {
        return mHeight;
    }

    public int getIntHeight() {
        return mIntHeight;
    }

    public int getIntWidth() {
        return mIntWidth;
    }

    public String getPath() {
        return mPath;
    }

    public String getRel() {
        return mRel;
    }

    public String getWidth() {
        return mWidth;
    }

    /**
     * Only the exact lowercase text "image/jpg" is rewritten; any other value, null included, is
     * stored unchanged.
     */
    public void setContentType(String pContentType) {
        if ("image/jpg".equals(pContentType)) {
            mContentType = MIME_TYPE_JPG;
        } else {
            mContentType = pContentType;
        }
    }

    /**
     * Prints only the string fields, so a null prints as "null" and the parsed int sizes are left
     * out, for example "link: mContentType=image/jpeg, mPath=p, mRel=r, mWidth=640, mHeight=null".
     */
    @Override
    public String toString() {
        final String contentType = mContentType;
        final String path = mPath;
        final String rel = mRel;
        final String width = mWidth;
        final String height = mHeight;
        StringBuilder sb = new StringBuilder("link");
        sb.append(": ");
        sb.append("mContentType=");
        sb.append(contentType);
        sb.append(", ");
        sb.append("mPath=");
        sb.append(path);
        sb.append(", ");
        sb.append("mRel=");
        sb.append(rel);
        sb.append(", ");
        sb.append("mWidth=");
        sb.append(width);
        sb.append(", ");
        sb.append("mHeight=");
        sb.append(height);
        return sb.toString();
    }
}
