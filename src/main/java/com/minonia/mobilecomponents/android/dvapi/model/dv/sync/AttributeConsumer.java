/*
 * Routes each item that a forEach hands it to one of six static helpers, chosen by the selector
 * fixed at construction, so StoreFolder and FileNode can fill a name-to-content HashMap from their
 * attribute lists. Selectors 0 and 1 serve StoreFolder and 2 and 3 serve FileNode; all four cast
 * the item to Attribute. Selector 4, and any other value, casts it to AttributeType instead, so a
 * selector that does not match the list's element type ends in a ClassCastException.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.sync;

import com.minonia.android.nabretrofit.model.common.AttributeMap;
import com.minonia.android.nabretrofit.model.common.UserEvent;
import com.minonia.android.nabretrofit.model.getendpoint.AttributeType;
import com.minonia.mobilecomponents.android.dvapi.repo.Attribute;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.util.HashMap;
import java.util.function.Consumer;

/**
 * Adds each consumed attribute to the given HashMap; the selector picks which collector handles it.
 */
public final class AttributeConsumer implements Consumer {

    /**
     * Fixed for the life of the instance, so every accepted item goes to the same helper.
     */
    public final int selector;
    public final HashMap map;

    public AttributeConsumer(final HashMap map, int selector) {
        this.selector = selector;
        this.map = map;
    }

    @Override
    public final void accept(Object item) {
        switch (selector) {
            case 0: {
                StoreFolder.collectSystemAttribute(map, (Attribute) item);
                return;
            }
            case 1: {
                StoreFolder.collectClientAttribute(map, (Attribute) item);
                return;
            }
            case 2: {
                FileNode.collectClientAttribute(map, (Attribute) item);
                return;
            }
            case 3: {
                FileNode.collectSystemAttribute(map, (Attribute) item);
                return;
            }
            case 4: {
                AttributeMap.putAttributeValue(map, (AttributeType) item);
                return;
            }
            // Catches 5 and also any negative or larger selector.
            default: {
                UserEvent.putAttributeValue(map, (AttributeType) item);
                return;
            }
        }
    }
}
