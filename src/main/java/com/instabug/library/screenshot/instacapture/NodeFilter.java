/*
 * Defines a match test over UI nodes, plus a singleton factory exposed as FACTORY that turns an
 * integer node type into a shared filter instance.
 */
package com.instabug.library.screenshot.instacapture;

import com.instabug.library.interactionstracking.IBGUINode;

public interface NodeFilter {

    boolean matches(IBGUINode node);

    NodeFilterFactory FACTORY = NodeFilterFactory.INSTANCE;

    final class NodeFilterFactory {

        static final NodeFilterFactory INSTANCE = new NodeFilterFactory();

        private NodeFilterFactory() {

        }

        /**
         * Types 2 through 5 each return a fixed singleton, and any other value returns null, so
         * callers must handle a missing filter.
         */
        public final NodeFilter forType(int nodeType) {
            switch (nodeType) {
                case 2:
                    return IndexedClickHandler.INSTANCE;
                case 3:
                    return ViewClickHandler.INSTANCE;
                case 4:
                    return LogsClickHandler.INSTANCE;
                case 5:
                    return NodeTypeBitFilter.INSTANCE;
                default:
                    return null;
            }
        }
    }
}
