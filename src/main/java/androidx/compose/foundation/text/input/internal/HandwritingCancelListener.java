/*
 * Runs a call when a CancellationSignal is cancelled, choosing by kind between two
 * HandwritingGestureApi34 static methods that take the stored target.
 */
package androidx.compose.foundation.text.input.internal;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;

public final class HandwritingCancelListener implements CancellationSignal.OnCancelListener {
    public final int kind;
    public final Object target;

    public HandwritingCancelListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        int kind = this.kind;
        Object target = this.target;
        // Kind 0 needs the target to be a TextFieldSelectionManager. Any other kind casts it to
        // TransformedTextFieldState, so kind and target type must be chosen together at
        // construction.
        switch (kind) {
            case 0:
                HandwritingGestureApi34.a((TextFieldSelectionManager) target);
                return;
            default:
                HandwritingGestureApi34.b((TransformedTextFieldState) target);
                return;
        }
    }
}
