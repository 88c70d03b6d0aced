/*
 * Stateless task failure callback that passes the exception straight to
 * TextAnalyzer.logRecognitionFailure.
 */
package com.pelvatix.neon.ui.fragments;

import com.google.android.gms.tasks.OnFailureListener;

public final class TextFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception p1) {
        TextAnalyzer.logRecognitionFailure(p1);
    }
}
