/*
 * BiConsumer meant for Map.forEach that turns each String key/value pair into an entry added to
 * one shared list, with the int kind choosing which class's static helper builds and adds the
 * entry. Kinds 0 and 5 go to the Feature and AccountPropertyType helpers, 1 to 4 to StoreFolder
 * and FileNode, 6 to AttributeMap, and every other value to UserEvent. Keys and values are cast to
 * String, so a map holding other types fails with ClassCastException.
 */
package com.minonia.android.nabretrofit.model.accountsummary;

import com.minonia.android.nabretrofit.model.accountproperties.AccountPropertyType;
import com.minonia.android.nabretrofit.model.common.AttributeMap;
import com.minonia.android.nabretrofit.model.common.UserEvent;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreFolder;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.util.ArrayList;
import java.util.function.BiConsumer;

public final class AttributeEntryConsumer implements BiConsumer{
    public final int kind;
    /**
     * Caller's list, handed to the helper on every accept call, so entries from one whole forEach
     * pass build up in the same list the caller holds.
     */
    public final ArrayList attributeList;

    public AttributeEntryConsumer(ArrayList attributeArrayList, int kind) {
        this.kind = kind;
        this.attributeList = attributeArrayList;
    }

    @Override
    public final void accept(Object key, Object value) {
        int kind = this.kind;
        String name = (String) key;
        String attributeValue = (String) value;
        ArrayList list = (ArrayList)this.attributeList;
        // kind is fixed at construction, so every pair in one pass goes through the same helper;
        // for example kind 0 with ("uiname", "Basic") calls Feature.addNameValuePair, which adds
        // the entry only because both strings are non-empty.
        switch (kind) {
            case 0: {
                Feature.addNameValuePair(list, name, attributeValue);
                break;
            }
            case 1: {
                StoreFolder.addSystemAttributeIfValid(list, name, attributeValue);
                break;
            }
            case 2: {
                StoreFolder.addClientAttributeIfValid(list, name, attributeValue);
                break;
            }
            case 3: {
                FileNode.addSystemAttributeIfValid(list, name, attributeValue);
                break;
            }
            case 4: {
                FileNode.addClientAttributeIfValid(list, name, attributeValue);
                break;
            }
            case 5: {
                AccountPropertyType.addNameValuePair(list, name, attributeValue);
                break;
            }
            case 6: {
                AttributeMap.addAttributeIfValid(list, name, attributeValue);
                break;
            }
            // Any kind outside 0 to 6, negative values included, falls through to UserEvent.
            default: {
                UserEvent.addAttributeIfValid(list, name, attributeValue);
            }
        }
    }
}
