/*
 * Turns a dialog button press into a call on the dialog fragment, carrying the alert action model
 * the button was built with. The selector sets the button role: 0 is positive, 1 is negative, and
 * anything else is neutral. The dialog and the platform's which value are passed through
 * unchanged.
 */
package com.pelvatix.fintech.atomic.ui.dialogs;

import android.content.DialogInterface;

import com.cybemex.hss.myverizon.atomic.models.AlertActionModel;

/** Forwards a dialog button click to the fragment, chosen by selector. */
public final class AlertDialogClickListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            switch (this.selector) {
                case 0: {
                    AtomicDialogFragment.onPositiveButtonClick(this.value, this.model, dialog, which);
                    break;
                }
                case 1: {
                    AtomicDialogFragment.onNegativeButtonClick(this.value, this.model, dialog, which);
                    break;
                }
                default: {
                    AtomicDialogFragment.onNeutralButtonClick(this.value, this.model, dialog, which);
                    break;
                }
            }
        }

        /**
         * Each button needs its own instance, because the stored selector, not the which argument,
         * decides the handler.
         */
        public AlertDialogClickListener(AtomicDialogFragment fragment, AlertActionModel model, int selector) {
            this.selector = selector;
            this.value = fragment;
            this.model = model;
        }

    public final int selector;
    public final AtomicDialogFragment value;
    public final AlertActionModel model;
}
