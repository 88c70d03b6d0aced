/*
 * Wraps, as a Runnable, a notifyItemChanged call for one list position on an FTListTemplateView,
 * routed through one of two helper classes.
 */
package com.pelvatix.fintech.atomic.views.templates;

public final class ListTemplateRunnable implements Runnable {
    public final FTListTemplateView templateView;
    public final int position;
    /**
     * 0 calls the $2$1 helper and any other value the $2$2 helper, both with the same view and
     * position.
     */
    public final int action;

    /**
     * Position comes second and action third; both are ints, so swapping them compiles but updates
     * the wrong item.
     */
    public ListTemplateRunnable(FTListTemplateView fTListTemplateView, int i, int action) {
        this.action = action;
        this.templateView = fTListTemplateView;
        this.position = i;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                FTListTemplateView$initFormValidator$1$2$1.notifyItemChanged(templateView, position);
                return;
            default:
                FTListTemplateView$initFormValidator$1$2$2.notifyItemChanged(templateView, position);
                return;
        }
    }
}
