/*
 * Implements Kotlin's zero-argument Function0 by forwarding invoke() to one of the static
 * no-argument methods on the ComposableSingletons$VDSAccordionKt$… and
 * ComposableSingletons$VDSButtonKt$… classes, chosen by an integer fixed at construction. One
 * class therefore serves many distinct callbacks: a caller creates an instance with a selector and
 * later calls invoke(), which returns whatever the chosen method returns.
 */
package com.evsarix.android.components;

import kotlin.jvm.functions.Function0;

public final class AccordionButtonThunk implements Function0 {
	/**
	 * Set once in the constructor and never changed, so an instance always dispatches to the same
	 * target. The number is the only link between an instance and its method, so renumbering the
	 * cases changes what existing selector values reach.
	 */
	public final int selector;

	public AccordionButtonThunk(int selector) {
		this.selector = selector;
	}

	public final Object invoke() {
		// Values 0 to 28 each select their own case. Any other value, such as 29, 100 or -1, falls
		// through to the default branch, so no selector makes this switch throw.
		switch (selector) {
		case 0 -> {
			return ComposableSingletons$VDSAccordionKt$5.onUpdateCardClick();
		}
		case 1 -> {
			return ComposableSingletons$VDSAccordionKt$5.onRemoveCardClick();
		}
		case 2 -> {
			return ComposableSingletons$VDSAccordionKt$12.invokeManagePrivacyNoOp();
		}
		case 3 -> {
			return ComposableSingletons$VDSAccordionKt$20.onEditProfileClick();
		}
		case 4 -> {
			return ComposableSingletons$VDSAccordionKt$20.onViewUsageClick();
		}
		case 5 -> {
			return ComposableSingletons$VDSAccordionKt$24.onEditProfileClick();
		}
		case 6 -> {
			return ComposableSingletons$VDSAccordionKt$24.onViewUsageClick();
		}
		case 7 -> {
			return ComposableSingletons$VDSAccordionKt$28.onContinueClicked();
		}
		case 8 -> {
			return ComposableSingletons$VDSAccordionKt$33.onContinueClick();
		}
		case 9 -> {
			return ComposableSingletons$VDSAccordionKt$41.onCreateKeyphrase();
		}
		case 10 -> {
			return ComposableSingletons$VDSAccordionKt$41.onSaveFirstPassword();
		}
		case 11 -> {
			return ComposableSingletons$VDSAccordionKt$41.onTurnOnAutofill();
		}
		case 12 -> {
			return ComposableSingletons$VDSAccordionKt$41.onSave10Passwords();
		}
		case 13 -> {
			return ComposableSingletons$VDSAccordionKt$41.onSaveData();
		}
		case 14 -> {
			return ComposableSingletons$VDSAccordionKt$41.onUpdateWeakPasswords();
		}
		case 15 -> {
			return ComposableSingletons$VDSAccordionKt$56.returnUnit();
		}
		case 16 -> {
			return ComposableSingletons$VDSAccordionKt$60.onUpdateCardClick();
		}
		case 17 -> {
			return ComposableSingletons$VDSAccordionKt$60.onRemoveClick();
		}
		case 18 -> {
			return ComposableSingletons$VDSButtonKt$1.onPrimaryLargeClick();
		}
		case 19 -> {
			return ComposableSingletons$VDSButtonKt$1.onPrimarySmallClick();
		}
		case 20 -> {
			return ComposableSingletons$VDSButtonKt$1.onDisabledPrimaryClick();
		}
		case 21 -> {
			return ComposableSingletons$VDSButtonKt$1.onDisabledSecondaryClick();
		}
		case 22 -> {
			return ComposableSingletons$VDSButtonKt$1.onSecondaryLargeClick();
		}
		case 23 -> {
			return ComposableSingletons$VDSButtonKt$1.onSecondarySmallClick();
		}
		case 24 -> {
			return ComposableSingletons$VDSButtonKt$2.onPrimaryLargeClick();
		}
		case 25 -> {
			return ComposableSingletons$VDSButtonKt$2.onPrimarySmallClick();
		}
		case 26 -> {
			return ComposableSingletons$VDSButtonKt$2.onSecondaryLargeClick();
		}
		case 27 -> {
			return ComposableSingletons$VDSButtonKt$2.onSecondarySmallClick();
		}
		case 28 -> {
			return ComposableSingletons$VDSButtonKt$2.onDisabledPrimaryClick();
		}
		// Catch-all target, reached by selector 29 and by every value outside 0 to 28.
		default -> {
			return ComposableSingletons$VDSButtonKt$2.onDisabledSecondaryClick();
		}
		}
	}
}
