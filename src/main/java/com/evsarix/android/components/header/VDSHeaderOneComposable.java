/*
 * Wraps one of three restart calls behind a single Function2: two header forms that re-run
 * VDSHeaderOneKt with a value, click handler, modifier, header variant and enabled flag, and a
 * collection card pager in another package. The constructor used fixes $kind, and invoke switches
 * on it to pick the target and to cast the shared Object-typed fields back to the types that
 * constructor stored. Because fields are reused across kinds, $modifier and $variant mean
 * different things per kind.
 */
package com.evsarix.android.components.header;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.pelvatix.neon.ui.quizzes.collection.component.CollectionCardPagerKt;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VDSHeaderOneComposable implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final boolean $enabled;
    /**
     * Typed as Function so it can hold the Function0 click handler of kinds 0 and 1 or the first
     * Function1 passed to the kind 2 constructor.
     */
    public final Function $onClick;

    // Selects which call invoke() dispatches to.
    public final int $kind;
    public final int $value;
    /**
     * Holds a Modifier for kinds 0 and 1 but the List for kind 2; $variant likewise holds a header
     * variant or a second Function1.
     */
    public final Object $modifier;
    public final Object $variant;

    /**
     * The kind 1 and kind 0 constructors take the same types but place the modifier differently
     * (here before the variant, in the next one after the enabled flag), which is what lets Java
     * tell the two overloads apart.
     */
    public VDSHeaderOneComposable(int value, Function0 onClick, Modifier modifier, VDSHeaderOneVariant variant, boolean enabled, int changed, int changed1) {
        this.$kind = 1;
        this.$value = value;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$variant = variant;
        this.$enabled = enabled;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    public VDSHeaderOneComposable(int value, Function0 onClick, VDSHeaderOneVariant variant, boolean enabled, Modifier modifier, int changed, int changed1) {
        this.$kind = 0;
        this.$value = value;
        this.$onClick = onClick;
        this.$variant = variant;
        this.$enabled = enabled;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    public VDSHeaderOneComposable(
        Function1 onClick,
        Function1 variant,
        int value,
        int changed,
        List modifier,
        boolean enabled,
        int changed1) {
        this.$kind = 2;
        this.$onClick = onClick;
        this.$variant = variant;
        this.$value = value;
        this.$$changed = changed;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        int intValue;
        // Kinds 0 and 1 pass the same arguments in the same order and differ only in which
        // VDSHeaderOneKt function is called.
        switch (this.$kind) {
            case 0: {
                composer = (Composer) obj;
                intValue = (Integer) obj2;
                int changed = this.$$changed;
                int changed1 = this.$$changed1;
                int value = this.$value;
                Function0 onClick = (Function0) this.$onClick;
                VDSHeaderOneVariant variant = (VDSHeaderOneVariant) this.$variant;
                boolean enabled = this.$enabled;
                return VDSHeaderOneKt.headerOneContentRestart(
                    value,
                    onClick,
                    (Modifier) this.$modifier,
                    variant,
                    enabled,
                    changed,
                    changed1,
                    composer,
                    intValue);
            }

            case 1: {
                composer = (Composer) obj;
                intValue = (Integer) obj2;
                return VDSHeaderOneKt.vdsHeaderOneRestart(
                    this.$value,
                    (Function0) this.$onClick,
                    (Modifier) this.$modifier,
                    (VDSHeaderOneVariant) this.$variant,
                    this.$enabled,
                    this.$$changed,
                    this.$$changed1,
                    composer, intValue);
            }

            // Reached for kind 2, the only other value a constructor sets; the List stored in
            // $modifier goes out as the fifth argument, between the two ints.
            default: {
                composer = (Composer) obj;
                intValue = (Integer) obj2;
                boolean enabled = this.$enabled;
                int changed1 = this.$$changed1;
                return CollectionCardPagerKt.collectionCardPagerRestart(
                    (Function1) this.$onClick,
                    (Function1) this.$variant,
                    this.$value,
                    this.$$changed,
                    (List) this.$modifier,
                    enabled,
                    changed1,
                    composer, intValue);
            }

        }
    }
}
