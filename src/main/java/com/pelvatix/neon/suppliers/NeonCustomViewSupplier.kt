/*
 * Builds a fixed set of custom atom and molecule views on demand, one nested supplier class per
 * view. Each supplier implements ViewHelper.ViewSupplier<View>, and its get(context) constructs a
 * new view from that context and attaches ViewGroup.LayoutParams before returning it, so the
 * caller receives a view whose size rules are already decided. Twenty-five suppliers ask for full
 * parent width and content height, eight wrap both dimensions, and two fill both. The suppliers
 * share no state and keep no reference to the views they hand out.
 */
package com.pelvatix.neon.suppliers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.pelvatix.neon.securityrating.presentation.ui.SecurityRatingContainerMoleculeView
import com.pelvatix.neon.views.atoms.RichTextAtomView
import com.pelvatix.neon.views.misc.TopRoundContentDividerAtomView
import com.pelvatix.neon.views.molecules.AlertCenterButtonMoleculeView
import com.pelvatix.neon.views.molecules.BrowseFileSelectMoleculeView
import com.pelvatix.neon.views.molecules.CatalogListItemView
import com.pelvatix.neon.views.molecules.CreditCardMoleculeView
import com.pelvatix.neon.views.molecules.DividerWIthCenteredTextMoleculeView
import com.pelvatix.neon.views.molecules.DynamicTextWithTimerMoleculeView
import com.pelvatix.neon.views.molecules.FTExportFileSelectViewMoleculeView
import com.pelvatix.neon.views.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabView
import com.pelvatix.neon.views.molecules.FtCenterLoaderMoleculeView
import com.pelvatix.neon.views.molecules.FtCenteredImageOutlinedCircleHeaderBodyMoleculeView
import com.pelvatix.neon.views.molecules.FtCompareMoleculeView
import com.pelvatix.neon.views.molecules.FtHeadlineBodyCircleMoleculeView
import com.pelvatix.neon.views.molecules.GeneratePasswordMoleculeView
import com.pelvatix.neon.views.molecules.IDSPasswordFieldAtomView
import com.pelvatix.neon.views.molecules.IdCardMoleculeView
import com.pelvatix.neon.views.molecules.LabelHomepageTileMoleculeView
import com.pelvatix.neon.views.molecules.LazyHomepageTileMoleculeView
import com.pelvatix.neon.views.molecules.LeftImageWithProgressHeadlineBodyMoleculeView
import com.pelvatix.neon.views.molecules.LeftRightLabelLinkMoleculeView
import com.pelvatix.neon.views.molecules.LinkLabelWithTimerMoleculeView
import com.pelvatix.neon.views.molecules.ListLeftCheckboxBodyTextMoleculeView
import com.pelvatix.neon.views.molecules.ListTopImageBottomLabelWithProgressBarMoleculeView
import com.pelvatix.neon.views.molecules.MalwareScanHistoryItemMoleculeView
import com.pelvatix.neon.views.molecules.MalwareScanItemMoleculeView
import com.pelvatix.neon.views.molecules.MalwareScanMoleculeView
import com.pelvatix.neon.views.molecules.SafeReconnectToggleMoleculeView
import com.pelvatix.neon.views.molecules.SampleOneMoleculeView
import com.pelvatix.neon.views.molecules.SampleTwoMoleculeView
import com.pelvatix.neon.views.molecules.SuggestedCompaniesMoleculeView
import com.pelvatix.neon.views.molecules.ToggleHomepageTileMoleculeView
import com.pelvatix.neon.views.molecules.WifiScanResultContentsMoleculeView
import com.pelvatix.neon.views.molecules.WifiScanStatusCardMoleculeView
import com.cybemex.hss.myverizon.atomic.views.ViewHelper

/***

Holds the suppliers for the custom views.

For each custom view there is
- a <yourCustomView>ViewSupplier class which implements ViewHelper.ViewSupplier<View>
- whose get() method returns an instance of that custom view

***/
class NeonCustomViewSupplier {

    /**
     * A nested class, not an inner one, so it holds no reference to NeonCustomViewSupplier and can
     * be created as NeonCustomViewSupplier.SampleOneMoleculeViewSupplier() with no outer instance;
     * it has no fields, so one instance can serve any number of get calls.
     */
    class SampleOneMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        /**
         * Narrows the interface's View return type to SampleOneMoleculeView; the type is declared
         * nullable, yet this body always returns a freshly constructed view and never null.
         */
        override fun get(context: Context): SampleOneMoleculeView? {
            // apply runs the block with the new view as this and then returns that same view, so
            // the layout params are in place before the caller sees it; the one-argument
            // constructor reads no XML attributes, so sizing has to be given in code.
            return SampleOneMoleculeView(context).apply {
                // Width is MATCH_PARENT (-1) and height is WRAP_CONTENT (-2): in a parent 360 dp
                // wide the view is measured at 360 dp across and as tall as its content. These are
                // base params with no margins; a parent needing its own params subclass converts
                // them through generateLayoutParams when the view is added.
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }


    /**
     * Same build as the supplier above, for SampleTwoMoleculeView; each get call creates a
     * separate view, so two calls give two independent instances that can sit in different
     * parents.
     */
    class SampleTwoMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): SampleTwoMoleculeView? {
            return SampleTwoMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    class CatalogListItemViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): CatalogListItemView? {
            // Nothing here sets content on the view; this supplier only constructs it and fixes
            // its size to the parent's width and its own content height.
            return CatalogListItemView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    class WifiScanResultContentsMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): WifiScanResultContentsMoleculeView? {
            // The context given to get goes straight to the view constructor, so the view resolves
            // its theme and resources from that context; an application context and an activity
            // context can yield different styling.
            return WifiScanResultContentsMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * The supplier name starts with FT but it builds
     * ListTopImageBottomLabelWithProgressBarMoleculeView; the two names are independent, so
     * renaming one does not rename the other.
     */
    class FTListTopImageBottomLabelWithProgressBarMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): ListTopImageBottomLabelWithProgressBarMoleculeView? {
            return ListTopImageBottomLabelWithProgressBarMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Named BrowseFileSelectViewMoleculeViewSupplier, it builds BrowseFileSelectMoleculeView with
     * full width and wrapped height.
     */
    class BrowseFileSelectViewMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): BrowseFileSelectMoleculeView? {
            return BrowseFileSelectMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Uses the same size rule as the browse-file supplier above, so both views take the same width
     * when placed in the same parent.
     */
    class FTExportFileSelectViewMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): FTExportFileSelectViewMoleculeView? {
            return FTExportFileSelectViewMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }
    class FtCenterLoaderMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): FtCenterLoaderMoleculeView? {
            // Width fills the parent while height wraps, so a parent 400 dp wide gives this view
            // 400 dp of width; where its content sits inside that width is up to the view itself.
            return FtCenterLoaderMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    class FtCenteredImageOutlinedCircleHeaderBodyMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): FtCenteredImageOutlinedCircleHeaderBodyMoleculeView? {
            // Full width and content height; the long view name is used as it stands.
            return FtCenteredImageOutlinedCircleHeaderBodyMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }
    /**
     * Named for centred text, this supplier builds FtHeadlineBodyCircleMoleculeView, so searching
     * by the supplier name does not find the view class.
     */
    class FtCenteredTextOutlinedCircleHeaderBodyMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): FtHeadlineBodyCircleMoleculeView? {
            return FtHeadlineBodyCircleMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * The supplier name ends in KebabMoleculeViewSupplier while the view class ends in
     * MoleculeKebabView; the word order differs between the two.
     */
    class FTListLeftVariableIconWithRoundedImageBadgeBodyTextKebabMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabView? {
            return FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }
    class FtCompareMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): FtCompareMoleculeView? {
            return FtCompareMoleculeView(context).apply {
                // One of two suppliers giving MATCH_PARENT for both dimensions: inside a 360 by
                // 640 dp parent the view takes the full 360 by 640 dp rather than its content
                // height.
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    class GeneratePasswordMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): GeneratePasswordMoleculeView? {
            // Setting params here, rather than leaving them null, means the parent's
            // generateDefaultLayoutParams is not used for this view when it is added.
            return GeneratePasswordMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Builds CreditCardMoleculeView at full parent width and content height.
     */
    class CreditCardMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): CreditCardMoleculeView? {
            return CreditCardMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Builds IdCardMoleculeView with the same full-width, content-height rule as the credit card
     * supplier above.
     */
    class IdCardMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): IdCardMoleculeView? {
            return IdCardMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    class AlertCenterButtonMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): AlertCenterButtonMoleculeView? {
            return AlertCenterButtonMoleculeView(context).apply {
                // First supplier here that wraps both dimensions: the view is only as wide as its
                // content, so in a 360 dp parent a view measuring 120 dp stays 120 dp wide and its
                // horizontal position depends on the parent's own layout rules.
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Wraps both dimensions, as do the label and toggle homepage tile suppliers below, so tiles
     * placed side by side keep their own measured widths instead of each stretching across the
     * parent.
     */
    class LazyHomepageTileMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): LazyHomepageTileMoleculeView? {
            return LazyHomepageTileMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Full width and content height, the same rule as the link label supplier that follows.
     */
    class DynamicTextWithTimerMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): DynamicTextWithTimerMoleculeView? {
            return DynamicTextWithTimerMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Builds LinkLabelWithTimerMoleculeView; nothing here starts or configures any timer, the
     * supplier only constructs and sizes the view.
     */
    class LinkLabelWithTimerMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): LinkLabelWithTimerMoleculeView? {
            return LinkLabelWithTimerMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    class LabelHomepageTileMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): LabelHomepageTileMoleculeView? {
            return LabelHomepageTileMoleculeView(context).apply {
                // Both dimensions wrap, matching the other homepage tile suppliers.
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

            }
        }
    }

    /**
     * Wraps both dimensions like the lazy and label homepage tile suppliers above.
     */
    class ToggleHomepageTileMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): ToggleHomepageTileMoleculeView? {
            return ToggleHomepageTileMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * An atom rather than a molecule, but built the same way; width and height both follow its
     * content.
     */
    class RichTextAtomViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): RichTextAtomView? {
            return RichTextAtomView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Full parent width and content height.
     */
    class LeftImageWithProgressHeadlineBodyMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): LeftImageWithProgressHeadlineBodyMoleculeView? {
            return LeftImageWithProgressHeadlineBodyMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * The view class is spelled DividerWIthCenteredTextMoleculeView, unlike the supplier name;
     * both dimensions wrap, so these params do not stretch the divider across its parent.
     */
    class DividerWithCenteredTextViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): DividerWIthCenteredTextMoleculeView? {
            return DividerWIthCenteredTextMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    class TopRoundContentDividerAtomViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): TopRoundContentDividerAtomView? {
            // The second supplier filling both dimensions, alongside the compare supplier above;
            // its height is the parent's height, not its content height.
            return TopRoundContentDividerAtomView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    /**
     * Full width and content height.
     */
    class SuggestedCompaniesMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): SuggestedCompaniesMoleculeView? {
            return SuggestedCompaniesMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    class IDSPasswordFieldAtomViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): IDSPasswordFieldAtomView? {
            // Builds IDSPasswordFieldAtomView, imported from the molecules package despite its
            // atom name, at full width and content height.
            return IDSPasswordFieldAtomView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Wraps both dimensions, so the view's width comes from its own measured content.
     */
    class LeftRightLabelLinkMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): LeftRightLabelLinkMoleculeView? {
            return LeftRightLabelLinkMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Same full-width, content-height rule as the Wi-Fi scan result supplier earlier.
     */
    class WifiScanStatusCardMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): WifiScanStatusCardMoleculeView? {
            return WifiScanStatusCardMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * The supplier name omits View before Supplier, unlike most suppliers here, while the class it
     * builds is MalwareScanHistoryItemMoleculeView.
     */
    class MalwareScanHistoryItemMoleculeSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): MalwareScanHistoryItemMoleculeView? {
            return MalwareScanHistoryItemMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Full width and content height, matching the malware scan history supplier above.
     */
    class MalwareScanItemMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): MalwareScanItemMoleculeView? {
            return MalwareScanItemMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Same size rule as the two malware item suppliers above.
     */
    class MalwareScanMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): MalwareScanMoleculeView? {
            return MalwareScanMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Full parent width and content height.
     */
    class SafeReconnectToggleMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): SafeReconnectToggleMoleculeView? {
            return SafeReconnectToggleMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Named SecurityRatingContainerViewSupplier but builds SecurityRatingContainerMoleculeView
     * from the securityrating presentation package rather than the views package.
     */
    class SecurityRatingContainerViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): SecurityRatingContainerMoleculeView? {
            return SecurityRatingContainerMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * The last supplier, and the eighth to wrap both dimensions; the view is measured to its
     * content in width as well as height.
     */
    class ListLeftCheckboxBodyTextMoleculeViewSupplier : ViewHelper.ViewSupplier<View> {
        override fun get(context: Context): ListLeftCheckboxBodyTextMoleculeView? {
            return ListLeftCheckboxBodyTextMoleculeView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }
}
