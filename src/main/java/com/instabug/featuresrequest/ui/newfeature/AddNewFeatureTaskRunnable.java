/*
 * Runs one of three deferred actions, chosen by the index fixed at construction: 0 runs the
 * AddNewFeaturePresenter$1 callback, 1 runs the fragment's posted action, and any other value runs
 * the presenter's scheduled action.
 */
package com.instabug.featuresrequest.ui.newfeature;

/**
 * runnable dispatching to one of several deferred actions by index
 *
 */

 public final class AddNewFeatureTaskRunnable implements Runnable {

    public final Object target;
    public final int index;

    public AddNewFeatureTaskRunnable(Object target, int i) {
        index = i;
        this.target = target;
    }


    @Override
    public final void run() {
        // The target must match the type that the index expects, or the cast throws
        // ClassCastException when run() is called, not at construction.
        switch (index) {
            case 0:
                AddNewFeaturePresenter$1.runCallback((AddNewFeaturePresenter$1) target);
                break;
            case 1:
                AddNewFeatureFragment.runPostedAction((AddNewFeatureFragment) target);
                break;
            default:
                AddNewFeaturePresenter.runScheduledAction((AddNewFeaturePresenter) target);
                break;
        }
    }
}
