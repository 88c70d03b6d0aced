/*
 * Captures a label, an enabled flag, a target object and two int masks. On invoke it forwards
 * them, with the Composer and the per-call int, to one of three composables. One constructor fixes
 * kind to 2 and stores a MutableState in target; the other takes kind from the caller and stores a
 * Modifier there. Because invoke casts target according to kind, each constructor must be paired
 * with the kinds that expect its type.
 */
package com.evsarix.android.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.pelvatix.neon.autofill.activity.ui.NeonTextFieldKt;
import com.pelvatix.neon.ui.selfassessment.SelfAssessmentComponentsKt;

import kotlin.jvm.functions.Function2;

/**
 * Recomposition thunk shared by several composables; {@code kind} selects which one is called.
 */
public final class MixedComposableLambda implements Function2 {

    public final int kind;

    /**
     * A Modifier for kinds 0 and 1, a MutableState for kind 2; invoke casts it to the type its
     * branch needs.
     */
    public final Object target;

    public final String label;

    public final boolean active;

    public final int changedBits;

    public final int defaultBits;

    public MixedComposableLambda(MutableState state, boolean active, String label, int changed, int $default) {
        kind = 2;
        this.target = state;
        this.active = active;
        this.label = label;
        this.changedBits = changed;
        this.defaultBits = $default;
    }

    /**
     * Only kinds 0 and 1 fit this constructor, because any other value reaches the default branch,
     * which casts the stored Modifier to MutableState.
     */
    public MixedComposableLambda(String label, boolean active, Modifier modifier, int changed, int $default, int kind) {
        this.kind = kind;
        this.label = label;
        this.active = active;
        this.target = modifier;
        this.changedBits = changed;
        this.defaultBits = $default;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        int ch = (Integer) changed;
        switch (kind) {
            case 0:
                return VDSBadgeKt.recomposeVDSStatusBadge(
                        label, active, (Modifier) target, changedBits, defaultBits, c, ch);
            case 1:
                return SelfAssessmentComponentsKt.updateQuestionText(
                        label, active, (Modifier) target, changedBits, defaultBits, c, ch);
            // The order differs here: the state goes first and the label third, where the other
            // branches pass label, flag, then modifier.
            default:
                return NeonTextFieldKt.recomposeNeonTextField(
                        ((MutableState)target),
                        active,
                        label,
                        changedBits,
                        defaultBits,
                        c,
                        ch);
        }
    }
}
