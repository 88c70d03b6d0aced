/*
 * Implements Kotlin's Function0 by routing invoke() to one of the static no-argument methods on
 * the ComposableSingletons$VDSCardKt$…, VDSIconKt$1 and VDSLinkTextKt$… classes, picked by an
 * integer stored at construction. Instances built with different selectors act as distinct
 * callbacks from a single class, and invoke returns the chosen method's result.
 */
package com.evsarix.android.components;

import kotlin.jvm.functions.Function0;

public final class CardLinkTextThunk implements Function0 {
	/**
	 * Fixed for the instance's lifetime. The number alone ties an instance to its target, so
	 * inserting or renumbering cases shifts existing selector values onto other methods.
	 */
	public final int selector;

	public CardLinkTextThunk(int selector) {
		this.selector = selector;
	}

	public final Object invoke() {
		// Out-of-range selectors do not fail: 40 and -1, for example, land in the default branch.
		switch (selector) {
		case 0 -> {
			return ComposableSingletons$VDSCardKt$8.noOpAction0();
		}
		case 1 -> {
			return ComposableSingletons$VDSCardKt$8.noOpAction2();
		}
		case 2 -> {
			return ComposableSingletons$VDSCardKt$8.noOpAction4();
		}
		case 3 -> {
			return ComposableSingletons$VDSCardKt$8.noOpAction6();
		}
		case 4 -> {
			return ComposableSingletons$VDSCardKt$16.emptyClickHandlerA();
		}
		case 5 -> {
			return ComposableSingletons$VDSCardKt$16.emptyClickHandlerB();
		}
		case 6 -> {
			return ComposableSingletons$VDSCardKt$17.emptyClickHandlerD();
		}
		case 7 -> {
			return ComposableSingletons$VDSCardKt$17.emptyClickHandlerC();
		}
		case 8 -> {
			return ComposableSingletons$VDSCardKt$25.unitAction();
		}
		case 9 -> {
			return ComposableSingletons$VDSCardKt$30.noOpClickCard();
		}
		case 10 -> {
			return ComposableSingletons$VDSCardKt$30.noOpClickDisabledCard();
		}
		case 11 -> {
			return ComposableSingletons$VDSCardKt$30.noOpClickElevatedCard();
		}
		case 12 -> {
			return ComposableSingletons$VDSCardKt$30.noOpClickFlatCard();
		}
		case 13 -> {
			return ComposableSingletons$VDSIconKt$1.onMenuClick();
		}
		case 14 -> {
			return ComposableSingletons$VDSIconKt$1.onSettingsClick();
		}
		case 15 -> {
			return ComposableSingletons$VDSIconKt$1.onProfileClick();
		}
		case 16 -> {
			return ComposableSingletons$VDSLinkTextKt$1.emptyClick1();
		}
		case 17 -> {
			return ComposableSingletons$VDSLinkTextKt$1.emptyClick3();
		}
		case 18 -> {
			return ComposableSingletons$VDSLinkTextKt$1.emptyClick5();
		}
		case 19 -> {
			return ComposableSingletons$VDSLinkTextKt$1.emptyClick7();
		}
		case 20 -> {
			return ComposableSingletons$VDSLinkTextKt$1.emptyClick9();
		}
		case 21 -> {
			return ComposableSingletons$VDSLinkTextKt$1.emptyClick11();
		}
		case 22 -> {
			return ComposableSingletons$VDSLinkTextKt$1.emptyClick13();
		}
		case 23 -> {
			return ComposableSingletons$VDSLinkTextKt$1.emptyClick15();
		}
		case 24 -> {
			return ComposableSingletons$VDSLinkTextKt$1.emptyClick17();
		}
		case 25 -> {
			return ComposableSingletons$VDSLinkTextKt$1.emptyClick19();
		}
		case 26 -> {
			return ComposableSingletons$VDSLinkTextKt$2.emptyClick1();
		}
		case 27 -> {
			return ComposableSingletons$VDSLinkTextKt$2.emptyClick3();
		}
		case 28 -> {
			return ComposableSingletons$VDSLinkTextKt$2.emptyClick5();
		}
		// Reached by selector 29 and by any value below 0 or above 28.
		default -> {
			return ComposableSingletons$VDSLinkTextKt$2.emptyClick7();
		}
		}
	}
}
