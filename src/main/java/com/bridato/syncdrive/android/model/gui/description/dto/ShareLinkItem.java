/*
 * Holds a link together with an href. The item is valid only when the base checks pass and the
 * href is non-empty. Its contents are the base contents followed by the href, and it equals
 * another item only when the hrefs match and the base fields match too.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.text.TextUtils;

import com.minonia.salt.LinkBuilder;

public class ShareLinkItem extends LinkItem {

    private static final long serialVersionUID = 1L;
    private final String href;

    public ShareLinkItem(String pHref, String pTitle, int pWidth, int pHeight, MediaType pType) {
        super(pTitle, pWidth, pHeight, pType);
        href = pHref;
    }

    @Override
    public boolean isValid() {
        return super.isValid() && !isEmpty();
    }

    @Override
    public StringBuilder getContents() {
        final StringBuilder sb = super.getContents();
        // Appends onto the builder the base class returned, so the href always comes after
        // whatever the base wrote.
        sb.append(href);
        return sb;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(href);
    }

    @Override
    public String getThumbnailLink(LinkBuilder builder) {
        // Uses the item's own width and height, so callers of the one-argument form get a
        // thumbnail at the stored size.
        return getThumbnailLink(builder, width, height);
    }

    @Override
    public boolean isEquals(Object pObject) {
        // The instanceof check comes first so the cast cannot fail; the href is then compared
        // before the base fields.
        return pObject instanceof ShareLinkItem && isEquals(((ShareLinkItem)pObject).href, href) && super.isEquals(pObject);
    }

    @Override
    public boolean equals(Object o) {
        return isEquals(o);
    }
}
