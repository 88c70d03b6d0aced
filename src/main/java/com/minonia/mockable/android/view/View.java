/*
 * Exposes the platform View.MeasureSpec.getSize through an injectable nested class.
 */
package com.minonia.mockable.android.view;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class View {

    @Inject
    public View() {
    }

    @Singleton
    public static class MeasureSpec {

        @Inject
        public MeasureSpec() {
        }

        /**
         * Returns only the size bits of the packed measure spec int and drops the mode bits.
         */
        public int getSize(int measureSpec) {
            return android.view.View.MeasureSpec.getSize(measureSpec);
        }
    }

}
