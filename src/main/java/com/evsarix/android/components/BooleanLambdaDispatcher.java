/*
 * Implements Kotlin's one-argument Function1 for callbacks that take a Boolean, forwarding
 * invoke(p1) to one of several static methods on ComposableSingletons classes, picked by an
 * integer fixed at construction. The argument is cast to Boolean and handed on unchanged, and
 * invoke returns the target's result. Keeping the selector in a final field lets one class stand
 * in for many distinct toggle callbacks.
 */
package com.evsarix.android.components;

import kotlin.jvm.functions.Function1;

public final class BooleanLambdaDispatcher implements Function1 {
	/**
	 * Chosen once in the constructor, so every later invoke on the instance uses the same target.
	 */
	public final int selector;

	public BooleanLambdaDispatcher(int selector) {
		this.selector = selector;
	}

	/**
	 * The (Boolean) cast runs inside each case before the target is called. A non-Boolean argument
	 * throws ClassCastException and the target never runs. A null argument passes the cast and
	 * reaches the target as null.
	 */
	public final Object invoke(Object p1) {
		// Selectors 0 to 28 map one-to-one to cases. Any other value, for example 29 or -5, goes
		// to the default branch instead of failing.
		switch (selector) {
		case 0 -> {
			return ComposableSingletons$VDSAccordionKt$3.onPaymentMethodToggled((Boolean) p1);
		}
		case 1 -> {
			return ComposableSingletons$VDSAccordionKt$3.onAutoRenewalToggled((Boolean) p1);
		}
		case 2 -> {
			return ComposableSingletons$VDSAccordionKt$7.onPaymentMethodToggle((Boolean) p1);
		}
		case 3 -> {
			return ComposableSingletons$VDSAccordionKt$7.onAutoRenewalToggle((Boolean) p1);
		}
		case 4 -> {
			return ComposableSingletons$VDSAccordionKt$13.onEnabledAccordionToggle((Boolean) p1);
		}
		case 5 -> {
			return ComposableSingletons$VDSAccordionKt$13.onDisabledAccordionToggle((Boolean) p1);
		}
		case 6 -> {
			return ComposableSingletons$VDSAccordionKt$18.ignoreSecondToggle((Boolean) p1);
		}
		case 7 -> {
			return ComposableSingletons$VDSAccordionKt$18.ignoreFirstToggle((Boolean) p1);
		}
		case 8 -> {
			return ComposableSingletons$VDSAccordionKt$21.onToggleChanged((Boolean) p1);
		}
		case 9 -> {
			return ComposableSingletons$VDSAccordionKt$23.onAccountToggleChanged((Boolean) p1);
		}
		case 10 -> {
			return ComposableSingletons$VDSAccordionKt$23.onPrivacyToggleChanged((Boolean) p1);
		}
		case 11 -> {
			return ComposableSingletons$VDSAccordionKt$25.onExpandedChange((Boolean) p1);
		}
		case 12 -> {
			return ComposableSingletons$VDSAccordionKt$30.onDailyTasksToggled((Boolean) p1);
		}
		case 13 -> {
			return ComposableSingletons$VDSAccordionKt$30.onOnboardingChecklistToggled((Boolean) p1);
		}
		case 14 -> {
			return ComposableSingletons$VDSAccordionKt$30.onWeeklyGoalsToggled((Boolean) p1);
		}
		case 15 -> {
			return ComposableSingletons$VDSAccordionKt$35.onDailyTasksToggle((Boolean) p1);
		}
		case 16 -> {
			return ComposableSingletons$VDSAccordionKt$35.onChecklistToggle((Boolean) p1);
		}
		case 17 -> {
			return ComposableSingletons$VDSAccordionKt$39.onStandardToggle((Boolean) p1);
		}
		case 18 -> {
			return ComposableSingletons$VDSAccordionKt$39.onProgressToggle((Boolean) p1);
		}
		case 19 -> {
			return ComposableSingletons$VDSAccordionKt$43.onToggleChanged((Boolean) p1);
		}
		case 20 -> {
			return ComposableSingletons$VDSAccordionKt$50.onSetupToggle((Boolean) p1);
		}
		case 21 -> {
			return ComposableSingletons$VDSAccordionKt$50.onSecurityToggle((Boolean) p1);
		}
		case 22 -> {
			return ComposableSingletons$VDSAccordionKt$50.onCriticalToggle((Boolean) p1);
		}
		case 23 -> {
			return ComposableSingletons$VDSAccordionKt$50.onPremiumToggle((Boolean) p1);
		}
		case 24 -> {
			return ComposableSingletons$VDSAccordionKt$55.onSetupToggle((Boolean) p1);
		}
		case 25 -> {
			return ComposableSingletons$VDSAccordionKt$55.onSecurityToggle((Boolean) p1);
		}
		case 26 -> {
			return ComposableSingletons$VDSAccordionKt$55.onPremiumToggle((Boolean) p1);
		}
		case 27 -> {
			return ComposableSingletons$VDSAccordionKt$58.onAccountSettingsToggle((Boolean) p1);
		}
		case 28 -> {
			return ComposableSingletons$VDSAccordionKt$58.onPrivacySettingsToggle((Boolean) p1);
		}
		// The default is the only target outside the VDSAccordionKt classes. Selector 29 and every
		// out-of-range selector reach it alike.
		default -> {
			return ComposableSingletons$VDSCheckboxKt$10.ignoreCheckChange1((Boolean) p1);
		}
		}
	}
}
