/*
 * Wraps an Android Slice and its spec into an autofill InlinePresentation through a single static
 * factory method.
 */
package app.autofill;

import android.app.slice.Slice;
import android.service.autofill.InlinePresentation;
import android.widget.inline.InlinePresentationSpec;

public abstract class InlinePresentations {
    public static void doNothing() {
    }

    /**
     * The false argument marks the presentation as not pinned.
     */
    public static InlinePresentation createInlinePresentation(Slice slice, InlinePresentationSpec inlinePresentationSpec) {
        return new InlinePresentation(slice, inlinePresentationSpec, false);
    }
}
