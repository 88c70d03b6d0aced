/*
 * Stateless singleton filter that matches a node only when it is non-null and the bit with value 4
 * is set in its type.
 */
package com.instabug.library.screenshot.instacapture;

import com.instabug.library.interactionstracking.IBGUINode;

public final class NodeTypeBitFilter implements NodeFilter {

    public static final NodeTypeBitFilter INSTANCE = new NodeTypeBitFilter();

    private NodeTypeBitFilter() {

    }

    @Override
    public boolean matches(IBGUINode node) {
        return node !=null && (node.getType() & 4) != 0;
    }
}
