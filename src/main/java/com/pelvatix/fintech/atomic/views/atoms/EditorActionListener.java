/*
 * Sends a text field's editor action to one of two views and returns that view's answer as the
 * listener's result. Selector 0 uses the edit text atom view's handler, and any other value uses
 * the search text field molecule view's handler.
 */
package com.pelvatix.fintech.atomic.views.atoms;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvatix.fintech.atomic.views.molecules.SearchTextFieldMoleculeView;

/** Forwards an editor action to its view, chosen by selector. */
public final class EditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public final boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
            // The returned boolean tells the platform whether the action was consumed, so it comes
            // straight from the chosen handler. The ViewGroup is cast per branch and must match
            // the selector.
            switch (this.selector) {
                case 0: {
                    return FTEditTextAtomView.onEditorAction((FTEditTextAtomView) this.value, p0, p1, p2);
                }
                default: {
                    return SearchTextFieldMoleculeView.onEditorAction((SearchTextFieldMoleculeView) this.value, p0, p1, p2);
                }
            }
        }

        public EditorActionListener(ViewGroup group, int selector) {
            this.selector = selector;
            this.value = group;
        }

    public final int selector;
    public final ViewGroup value;
}
