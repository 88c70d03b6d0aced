/*
 * Lets one Function1 class stand for two unrelated callbacks. Mode 0 treats the target as a
 * TextAnalyzer and the argument as recognized ML Kit Text, while any other mode treats them as an
 * L2AuthFragment and an ApiCompletion. TaskResultListener hands an instance of this class to
 * TextAnalyzer.dispatchResult on task success.
 */
package com.pelvatix.neon.ui.fragments;

import com.google.mlkit.vision.text.Text;
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion;

import kotlin.jvm.functions.Function1;

/** Delegates to TextAnalyzer or L2AuthFragment method; mode selects which. */
public final class ModeDispatchFunction implements Function1 {
    /** 0 = TextAnalyzer.extractText, else L2AuthFragment.onWebViewResult. */
    public final int mode;
    public final Object target;

    public ModeDispatchFunction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke(Object p1) {
        switch (mode) {
            case 0:
                return TextAnalyzer.extractText((TextAnalyzer) target, (Text) p1);
            default:
                return L2AuthFragment.onWebViewResult((L2AuthFragment) target, (ApiCompletion) p1);
        }
    }
}
