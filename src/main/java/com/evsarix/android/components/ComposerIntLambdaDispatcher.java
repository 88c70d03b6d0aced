/*
 * Implements Kotlin's two-argument Function2 for calls that receive a Compose Composer and an int.
 * It forwards each call to one of the static methods on VDSIconKt, VDSLinkTextKt,
 * VDSNotificationKt, VDSProgressBarKt, VDSRadioBoxKt, VDSRadioButtonKt, VDSTextKt,
 * VDSTitleLockupKt, VDSToggleKt or VDSHeaderOneKt. Two ints are captured at construction: selector
 * picks the target, and changed is passed to that target on every call. Each invoke unpacks p1 as
 * the Composer and p2 as the int, then calls the target with (changed, composer, arg) and returns
 * its result. The captured value and the per-call int therefore reach the target as separate
 * arguments.
 */
package com.evsarix.android.components;

import androidx.compose.runtime.Composer;

import com.evsarix.android.components.header.VDSHeaderOneKt;

import kotlin.jvm.functions.Function2;

public final class ComposerIntLambdaDispatcher implements Function2 {
	/**
	 * Picks the target; set once and never modified.
	 */
	public final int selector;
	/**
	 * Captured when the instance is built and forwarded unchanged on every call, unlike arg, which
	 * comes fresh from each invoke.
	 */
	public final int changed;

	/**
	 * The parameter order (changed, selector) is the reverse of the field declaration order.
	 * Swapping the two at a call site still compiles but puts each number in the wrong field; for
	 * example, new ComposerIntLambdaDispatcher(3, 0) stores changed 3 and selector 0.
	 */
	public ComposerIntLambdaDispatcher(int changed, int selector) {
		this.selector = selector;
		this.changed = changed;
	}

	/**
	 * p1 must be a Composer and p2 an Integer. A wrong type throws ClassCastException, and a null
	 * p2 throws NullPointerException when intValue() unboxes it; in both cases this happens before
	 * the target runs.
	 */
	public final Object invoke(Object p1, Object p2) {
		// Selectors 0 to 28 each have a case. Any other value, such as 29 or -1, goes to the
		// default branch and calls VDSHeaderOneKt.lightPreviewRestart.
		switch (selector) {
		case 0 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			// The local copy shadows the field and holds the same value. Every case passes it
			// first, followed by the composer and then arg, so a target with a different parameter
			// order would receive the values in the wrong positions.
			int changed = this.changed;
			return VDSIconKt.invokeSmoke(changed, composer, arg);
		}
		case 1 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSLinkTextKt.recomposeLightPreview(changed, composer, arg);
		}
		case 2 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSLinkTextKt.recomposeDarkPreview(changed, composer, arg);
		}
		case 3 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSNotificationKt.lightInteractivePreviewContent(changed, composer, arg);
		}
		case 4 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSNotificationKt.darkInteractivePreviewContent(changed, composer, arg);
		}
		case 5 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSNotificationKt.lightBasicPreviewContent(changed, composer, arg);
		}
		case 6 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSNotificationKt.darkBasicPreviewContent(changed, composer, arg);
		}
		case 7 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSProgressBarKt.invokeVariantsPreview(changed, composer, arg);
		}
		case 8 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSProgressBarKt.invokeDarkPreview(changed, composer, arg);
		}
		case 9 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSProgressBarKt.invokeCustomColorsPreview(changed, composer, arg);
		}
		case 10 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSProgressBarKt.invokeLightPreview(changed, composer, arg);
		}
		case 11 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSRadioBoxKt.darkPreviewRecompose(changed, composer, arg);
		}
		case 12 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSRadioBoxKt.lightPreviewRecompose(changed, composer, arg);
		}
		case 13 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSRadioButtonKt.invokeLightPreview(changed, composer, arg);
		}
		case 14 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSTextKt.invokeVDSTextColorsPreview(changed, composer, arg);
		}
		case 15 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSTextKt.invokeVDSTextPreview(changed, composer, arg);
		}
		case 16 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSTextKt.invokeVDSSuperPreview(changed, composer, arg);
		}
		case 17 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSTitleLockupKt.previewLargeContent(changed, composer, arg);
		}
		case 18 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSTitleLockupKt.previewXXLargeContent(changed, composer, arg);
		}
		case 19 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSTitleLockupKt.previewTitleOnlyContent(changed, composer, arg);
		}
		case 20 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSTitleLockupKt.previewSmallContent(changed, composer, arg);
		}
		case 21 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSTitleLockupKt.previewXLargeContent(changed, composer, arg);
		}
		case 22 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSTitleLockupKt.previewMediumContent(changed, composer, arg);
		}
		case 23 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSTitleLockupKt.previewAlignmentContent(changed, composer, arg);
		}
		case 24 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSTitleLockupKt.previewWeightContent(changed, composer, arg);
		}
		case 25 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSToggleKt.recomposeTogglePreview(changed, composer, arg);
		}
		case 26 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSHeaderOneKt.defaultPreviewRestart(changed, composer, arg);
		}
		case 27 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSHeaderOneKt.disabledPreviewRestart(changed, composer, arg);
		}
		case 28 -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSHeaderOneKt.compactPreviewRestart(changed, composer, arg);
		}
		// Catch-all: selector 29 and every value outside 0 to 28 end here, so an unexpected
		// selector still calls a real target instead of throwing.
		default -> {
			Composer composer = (Composer) p1;
			int arg = ((Integer) p2).intValue();
			int changed = this.changed;
			return VDSHeaderOneKt.lightPreviewRestart(changed, composer, arg);
		}
		}
	}
}
