/*
 * Composable content that holds a node's position, count, completed and selected flags and a
 * changed-flags word. On invoke it passes them, with the Composer and the int argument, to
 * CollectionMapNodeKt.restartCollectionMapNode.
 */
package com.pelvatix.neon.ui.quizzes.collection.component;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class CollectionMapNodeContent implements Function2 {

    public final int position;

    public final int count;

    public final boolean completed;

    public final boolean selected;

    public final int changedFlags;

    /**
     * The constructor takes changedFlags third, while the helper call takes it fifth, so callers
     * must follow this order.
     */
    public CollectionMapNodeContent(int position, int count, int changedFlags, boolean completed, boolean selected) {
        this.position = position;
        this.count = count;
        this.completed = completed;
        this.selected = selected;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        boolean selected = this.selected;
        int changedFlags = this.changedFlags;
        return CollectionMapNodeKt.restartCollectionMapNode(position, count, completed, selected, changedFlags, composer, intValue);
    }
}
