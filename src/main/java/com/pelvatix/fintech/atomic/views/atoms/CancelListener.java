/*
 * Reports a cancelled date picker dialog back to the view that opened it. Selector 0 calls the
 * date entry atom view's cancel handler. Any other value calls the date drop-down entry field
 * view's dismiss handler, with the dialog passed through.
 */
package com.pelvatix.fintech.atomic.views.atoms;

import android.content.DialogInterface;
import android.view.ViewGroup;

import com.cybemex.hss.myverizon.atomic.views.atoms.DateDropDownEntryFieldAtomView;

/** Forwards a date picker cancel to its view, chosen by selector. */
public final class CancelListener implements DialogInterface.OnCancelListener {
        @Override
        public final void onCancel(DialogInterface dialog) {
            switch (this.selector) {
                case 0: {
                    FTDateEntryAtomView.onDatePickerCancel((FTDateEntryAtomView) this.value, dialog);
                    break;
                }
                default: {
                    DateDropDownEntryFieldAtomView.onDatePickerDismiss((DateDropDownEntryFieldAtomView) this.value, dialog);
                    break;
                }
            }
        }

        /**
         * The view is stored as a ViewGroup and cast on cancel, so it must be the view type its
         * selector expects.
         */
        public CancelListener(ViewGroup group, int selector) {
            this.selector = selector;
            this.value = group;
        }

    public final int selector;
    public final ViewGroup value;
}
