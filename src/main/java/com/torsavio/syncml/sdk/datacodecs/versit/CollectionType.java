/*
 * Wraps the list given to the constructor and returns that same list from getObjects.
 */
package com.torsavio.syncml.sdk.datacodecs.versit;

import java.util.List;

public class CollectionType {
    private List<Object> objects = null;
    
    public CollectionType(List<Object> objects) {
        this.objects = objects;
    }
    
    
    public List<Object> getObjects() {
        return objects;
    }
}
