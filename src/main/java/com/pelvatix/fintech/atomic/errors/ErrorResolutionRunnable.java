/*
 * Defers one of two static error-handler steps so they can run later as a Runnable, using the
 * handler, model and selector captured at construction. run dispatches on the selector: 0 shows
 * the error notification, and every other value, negatives included, executes the error action.
 */
package com.pelvatix.fintech.atomic.errors;

/** Runs one of the error handler's resolution steps for a model, chosen by selector. */
public final class ErrorResolutionRunnable implements Runnable {
        @Override
        public final void run() {
            switch (this.selector) {
                case 0: {
                    AtomicErrorHandler.showErrorNotification(this.value, this.model);
                    break;
                }
                default: {
                    AtomicErrorHandler.executeErrorAction(this.value, this.model);
                    break;
                }
            }
        }

        public ErrorResolutionRunnable(AtomicErrorHandler handler, AtomicErrorResolutionModel model, int selector) {
            this.selector = selector;
            this.value = handler;
            this.model = model;
        }

    public final int selector;
    public final AtomicErrorHandler value;
    public final AtomicErrorResolutionModel model;
}
