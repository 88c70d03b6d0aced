/*
 * Groups factory classes that each turn a Context into one newly built view with
 * ViewGroup.LayoutParams already attached, so a caller holding a ViewSupplier can create the view
 * and add it to a parent without choosing its size. The path is the same each time: a caller
 * invokes get(context), the supplier constructs the view with that context, assigns a width and
 * height from MATCH_PARENT or WRAP_CONTENT, and returns it. One supplier also sets gravity before
 * returning. No supplier keeps state between calls, so one instance can be reused and every call
 * yields a new view with no parent.
 */
package com.pelvatix.fintech.atomic.suppliers

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgView
import com.pelvatix.fintech.atomic.badgeindicator.FTBadgeIndicatorView
import com.pelvatix.fintech.atomic.views.atoms.ButtonWithPermissionCheckAtomView
import com.pelvatix.fintech.atomic.views.atoms.CVVInfotipAtomView
import com.pelvatix.fintech.atomic.views.atoms.FTCardEditTextAtomView
import com.pelvatix.fintech.atomic.views.atoms.FTCardExpiryEditTextAtomView
import com.pelvatix.fintech.atomic.views.atoms.FTDateEntryAtomView
import com.pelvatix.fintech.atomic.views.atoms.FTDropDownAtomView
import com.pelvatix.fintech.atomic.views.atoms.FTEditTextAtomView
import com.pelvatix.fintech.atomic.views.atoms.FTHeartAtomView
import com.pelvatix.fintech.atomic.views.atoms.FTImageAtomView
import com.pelvatix.fintech.atomic.views.atoms.FTMultiLineEditTextAtomView
import com.pelvatix.fintech.atomic.views.atoms.FTRadioBoxAtomView
import com.pelvatix.fintech.atomic.views.atoms.FTTextDropDownAtomView
import com.pelvatix.fintech.atomic.views.atoms.FTToggleAtomView
import com.pelvatix.fintech.atomic.views.atoms.FTURLDropDownAtomView
import com.pelvatix.fintech.atomic.views.atoms.FTURLEditTextAtomView
import com.pelvatix.fintech.atomic.views.atoms.InfotipAtomView
import com.pelvatix.fintech.atomic.views.molecules.BarChartMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.CenterHeadlineBodyMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.ConfigFilterMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.DynamicLabelAtomView
import com.pelvatix.fintech.atomic.views.molecules.FTAccordionLinkListItemMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTAccordionListItemMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTBadgeImageHBWithLinkMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTBadgeImageWithRoundBGToggleMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTBadgeWithImageView
import com.pelvatix.fintech.atomic.views.molecules.FTCalculatorListenerMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTCalculatorMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTCardContainerMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTCardTypeMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTCarouselCardMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTCheckMarkLabelMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTCheckboxAtomView
import com.pelvatix.fintech.atomic.views.molecules.FTCollapseNotificationMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTDataCountBadgeWithImageMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTDateNavigatorMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTDetailsHeaderMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTDropDownFilterView
import com.pelvatix.fintech.atomic.views.molecules.FTExpandableCardMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTHighlightLabelMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTHorizontalStackedOverlappedRoundImagesMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTHyperLinkLabelMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTImageAndCardMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTImageLabelListMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTImageLabelMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTLabelAtomView
import com.pelvatix.fintech.atomic.views.molecules.FTLabelToggleMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTLeftRightDynamicLabelActionToggleMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTLeftRightMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTListLeftVariableIconWithBadgeMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTListLeftVariableIconWithRightCaretBodyTextMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTLoadingToggleMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTNavigationBarMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTNotificationBannerMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTNotificationMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTNumberedLabelListMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTProgressBarMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTProgressStepsMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTPushLeftRightMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTRewardsCategoryHeaderMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTRoundImageHBBottomGenericMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTShowCopyLabelSecureMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTSliderMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTTabLayoutMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTTooltipMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTTopBadgeBottomHBMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTTopBadgeLabelBottomImageLabelMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTTopBottomLabelTopRightImageButtonMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTTopImageBottomLabelTileMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FTTopImageLabelBottomHBRightBgImageCardView
import com.pelvatix.fintech.atomic.views.molecules.FTTopImageLabelBottomHBRightBgImageQuizCardView
import com.pelvatix.fintech.atomic.views.molecules.FTTopNotificationContainerMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.FtSpinnerMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.InfoCarouselMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.LazyloadGroupedSectionView
import com.pelvatix.fintech.atomic.views.molecules.RadioContainerAtomView
import com.pelvatix.fintech.atomic.views.molecules.RadioContainersAtomView
import com.pelvatix.fintech.atomic.views.molecules.SearchTextFieldMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.TileGridView
import com.cybemex.hss.myverizon.atomic.views.ViewHelper.ViewSupplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ButtonAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.NavigationImageButtonAtomView

/**
 * Works only as a namespace: it declares no fields or functions of its own. Its nested classes are
 * plain nested classes, not inner ones, so they are created as FTViewSupplier.Name() without an
 * outer instance and capture nothing from it.
 */
class FTViewSupplier {

    /**
     * Builds an FTImageAtomView that spans the parent's full width and takes its height from its
     * own measured content. With the Android constants this is LayoutParams(-1, -2), since
     * MATCH_PARENT is -1 and WRAP_CONTENT is -2.
     */
    class FTImageAtomViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTImageAtomView? {
            val searchIconView = FTImageAtomView(context)
            // Base ViewGroup.LayoutParams carry only width and height. When the view is added, a
            // parent whose checkLayoutParams rejects this base type converts it through
            // generateLayoutParams, so margins or weights must be set after attaching or by
            // replacing these params.
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            searchIconView.layoutParams = params
            return searchIconView
        }
    }

    /**
     * Builds an FTLabelAtomView sized to its content on both axes, so text does not stretch it to
     * the parent's width.
     */
    class FTLabelAtomViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTLabelAtomView? {
            val view = FTLabelAtomView(context)
            // WRAP_CONTENT width lets the parent pass an upper bound rather than an exact size. In
            // a parent offering 300 px, the label measures at most 300 px wide, and less when its
            // content is shorter.
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            view.layoutParams = params
            return view
        }
    }

    /**
     * Returns a fresh FTEditTextAtomView that fills the parent's width, with content height.
     * Building a new view on every call matters because one View can have only one parent, and
     * adding an already attached view throws IllegalStateException.
     */
    class FTEditTextAtomViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTEditTextAtomView? {
            val searchTextView = FTEditTextAtomView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            searchTextView.layoutParams = params
            return searchTextView
        }
    }

    /**
     * Uses the same full-width, content-height sizing for FTCardEditTextAtomView. The body never
     * yields null despite the nullable declared return type.
     */
    class FTCardEditTextAtomViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTCardEditTextAtomView? {
            val searchTextView = FTCardEditTextAtomView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            searchTextView.layoutParams = params
            return searchTextView
        }
    }

    /**
     * The supplier name ends in EditTextView, but it builds FTCardExpiryEditTextAtomView, full
     * width with content height. The body never returns null, so a caller's null branch is never
     * taken for this supplier.
     */
    class FTCardExpiryEditTextViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTCardExpiryEditTextAtomView? {
            val searchTextView = FTCardExpiryEditTextAtomView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            searchTextView.layoutParams = params
            return searchTextView
        }
    }


    /**
     * The supplier is named for URL entry but constructs FTURLEditTextAtomView. It uses the same
     * full-width, content-height params as the other text fields, so each input in a vertical
     * parent takes the same width.
     */
    class FTURLEntryAtomViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTURLEditTextAtomView? {
            val searchTextView = FTURLEditTextAtomView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            searchTextView.layoutParams = params
            return searchTextView
        }
    }

    /**
     * Builds FTMultiLineEditTextAtomView. WRAP_CONTENT height means the height the view measures
     * from its own content decides how tall it is, while the parent's full width is taken.
     */
    class FTMultiLineEntryAtomViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTMultiLineEditTextAtomView? {
            val searchTextView = FTMultiLineEditTextAtomView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            searchTextView.layoutParams = params
            return searchTextView
        }
    }


    /**
     * Named for date entry, it returns FTDateEntryAtomView at full width and content height. No
     * listener or initial value is set here, so any such state must be applied by the caller after
     * get.
     */
    class FTDateEntryAtomViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTDateEntryAtomView? {
            val searchTextView = FTDateEntryAtomView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            searchTextView.layoutParams = params
            return searchTextView
        }
    }


    /**
     * FTToggleAtomView is sized to its content on both axes. In a horizontal row it takes only its
     * measured width and leaves the remaining space to its siblings.
     */
    class FTToggleAtomViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTToggleAtomView? {
            val toggleAtomView = FTToggleAtomView(context)
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            toggleAtomView.layoutParams = params
            return toggleAtomView
        }
    }

    /**
     * FTHeartAtomView gets a full-width box even though its width could be content-sized. No
     * gravity is set here, so any placement of content inside that box is left to the view itself.
     */
    class FTHeartAtomViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTHeartAtomView? {
            val heartAtomView = FTHeartAtomView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            heartAtomView.layoutParams = params
            return heartAtomView
        }
    }

    /**
     * Creates FTDropDownAtomView filling the parent's width. Nothing else is configured, so
     * options and selection must be set later by whoever owns the returned view.
     */
    class FTDropDownAtomViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTDropDownAtomView? {
            val dropdDown = FTDropDownAtomView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            dropdDown.layoutParams = params
            return dropdDown
        }
    }

    /**
     * Despite the list-item name, this supplier constructs FTDropDownFilterView. Code that looks
     * it up by this name gets a filter view, sized full width with content height.
     */
    class FTDropDownListItemMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTDropDownFilterView? {
            val dropdDown = FTDropDownFilterView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            dropdDown.layoutParams = params
            return dropdDown
        }
    }

    /**
     * Builds FTURLDropDownAtomView at full width with content height. No URL or data can be passed
     * in, since get receives only a Context.
     */
    class FTURLDropDownAtomViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTURLDropDownAtomView? {
            val urldropdDown = FTURLDropDownAtomView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            urldropdDown.layoutParams = params
            return urldropdDown
        }
    }

    /**
     * Builds FTTextDropDownAtomView with the same width-filling params as the other drop-downs.
     * Because the sizing matches, swapping one drop-down variant for another does not change the
     * slot's width.
     */
    class FTTextDropDownAtomViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTTextDropDownAtomView? {
            val textdropdDown = FTTextDropDownAtomView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            textdropdDown.layoutParams = params
            return textdropdDown
        }
    }

    /**
     * FTRadioBoxAtomView is content-sized both ways. In a parent 400 px wide it measures only the
     * width it needs, not 400.
     */
    class FTRadioBoxAtomViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTRadioBoxAtomView? {
            val radioBox = FTRadioBoxAtomView(context)
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            radioBox.layoutParams = params
            return radioBox
        }
    }

    /**
     * Constructs FTCheckboxAtomView, imported from the molecules package, content-sized on both
     * axes. The local is named radioBox but holds the checkbox.
     */
    class FTCheckboxAtomViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTCheckboxAtomView? {
            val radioBox = FTCheckboxAtomView(context)
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            radioBox.layoutParams = params
            return radioBox
        }
    }

    /**
     * Named CCVInfotip, this supplier constructs CVVInfotipAtomView. Lookups must use the
     * supplier's spelling, while the built type keeps its own.
     */
    class CCVInfotipAtomViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): CVVInfotipAtomView? {
            val infotip = CVVInfotipAtomView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            infotip.layoutParams = params
            return infotip
        }
    }

    /**
     * Builds InfotipAtomView at full width with content height, the same shape as the CVV variant
     * above, so either fits the same slot.
     */
    class InfotipAtomViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): InfotipAtomView? {
            val infotip = InfotipAtomView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            infotip.layoutParams = params
            return infotip
        }
    }

    /**
     * Named for a search nav item, it returns NavigationImageButtonAtomView, a type imported from
     * outside the fintech atomic packages. The view is stretched to the parent's width with
     * content height.
     */
    class SearchNavItemViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): NavigationImageButtonAtomView? {
            val infotip = NavigationImageButtonAtomView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            infotip.layoutParams = params
            return infotip
        }
    }


    /**
     * The lower-case class name is legal Kotlin and must be referenced exactly as
     * cardTypeSelectorAtomViewSupplier. It builds FTCardTypeMoleculeView at full width with
     * content height, despite the atom wording.
     */
    class cardTypeSelectorAtomViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTCardTypeMoleculeView? {
            val cardTypeSelector = FTCardTypeMoleculeView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            cardTypeSelector.layoutParams = params
            return cardTypeSelector
        }
    }

    /**
     * Returns SearchTextFieldMoleculeView at full width with content height. The atom wording in
     * the supplier name differs from the molecule type it produces.
     */
    class SearchTextFieldAtomViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): SearchTextFieldMoleculeView? {
            val searchTextField = SearchTextFieldMoleculeView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            searchTextField.layoutParams = params
            return searchTextField
        }
    }

    //molecules
    class FTNavigationBarMoleculeViewSupplier : ViewSupplier<View> {
        /**
         * FTNavigationBarMoleculeView spans the parent's full width, and its height comes from its
         * own content measurement. The return type is declared nullable, but a constructed view is
         * always returned.
         */
        override operator fun get(context: Context): FTNavigationBarMoleculeView? {
            val barNavigation = FTNavigationBarMoleculeView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            barNavigation.layoutParams = params
            return barNavigation
        }
    }

    /**
     * Creates TileGridView with content height, so the grid is as tall as it measures for its
     * tiles. It takes the parent's width in full.
     */
    class TileGridMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): TileGridView? {
            val tileGrid = TileGridView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            tileGrid.layoutParams = params
            return tileGrid
        }
    }


    /**
     * FTImageLabelMoleculeView is content-sized on both axes, unlike the list variant below, so a
     * single instance occupies only the space it measures.
     */
    class FTImageLabelMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTImageLabelMoleculeView? {
            val label = FTImageLabelMoleculeView(context)
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            label.layoutParams = params
            return label
        }
    }

    /**
     * The list form, FTImageLabelListMoleculeView, fills the parent's width. Its height is
     * whatever the view measures for its content.
     */
    class FTImageLabelListMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTImageLabelListMoleculeView? {
            val imageLabelList = FTImageLabelListMoleculeView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            imageLabelList.layoutParams = params
            return imageLabelList
        }
    }

    /**
     * Builds LazyloadGroupedSectionView at full width. Because its height is WRAP_CONTENT, its
     * height follows what it measures on each layout pass rather than a fixed value.
     */
    class LazyloadGroupedSectionViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): LazyloadGroupedSectionView? {
            val lazyGroupedList = LazyloadGroupedSectionView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            lazyGroupedList.layoutParams = params
            return lazyGroupedList
        }
    }

    /**
     * Returns RadioContainerAtomView with a non-null type, unlike most suppliers here, which
     * declare nullable returns. The view is content-sized both ways.
     */
    class RadioContainerAtomViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): RadioContainerAtomView {
            val grpRadioBox = RadioContainerAtomView(context)
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            grpRadioBox.layoutParams = params
            return grpRadioBox
        }
    }

    /**
     * RadioContainersAtomView takes the full width, while the single container above wraps its
     * content. Swapping one for the other therefore changes how wide the slot measures.
     */
    class RadioContainersAtomViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): RadioContainersAtomView {
            val rbContainers = RadioContainersAtomView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            rbContainers.layoutParams = params
            return rbContainers
        }
    }

    /**
     * The class name starts with a doubled F, while the built type is
     * FTBadgeImageHBWithLinkMoleculeView, so callers must use the doubled spelling. The view gets
     * full width and content height.
     */
    class FFTBadgeImageHBWithLinkMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTBadgeImageHBWithLinkMoleculeView? {
            val badgeImage = FTBadgeImageHBWithLinkMoleculeView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            badgeImage.layoutParams = params
            return badgeImage
        }
    }

    /**
     * FTLeftRightMoleculeView fills the parent's width, and how that width is divided inside is
     * decided by the view. Its height comes from its content.
     */
    class FTLeftRightMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTLeftRightMoleculeView? {
            val leftRightView = FTLeftRightMoleculeView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            leftRightView.layoutParams = params
            return leftRightView
        }
    }

    /**
     * FTPushLeftRightMoleculeView uses the same full-width params as the plain left-right view, so
     * both can occupy the same slot at the same width.
     */
    class FTPushLeftRightMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTPushLeftRightMoleculeView? {
            val rightLabelStartView = FTPushLeftRightMoleculeView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            rightLabelStartView.layoutParams = params
            return rightLabelStartView
        }
    }


    /**
     * Builds DynamicLabelAtomView, which is imported from the molecules package, content-sized and
     * returned non-null.
     */
    class DynamicLabelAtomViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): DynamicLabelAtomView {
            val dynamicLabelAtomView = DynamicLabelAtomView(context)
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            dynamicLabelAtomView.layoutParams = params
            return dynamicLabelAtomView
        }
    }

    /**
     * FTRoundImageHBBottomGenericMoleculeView wraps its content in both directions. In a parent
     * 360 px wide it takes only the width it measures, up to 360.
     */
    class FTRoundImageHBBottomGenericMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTRoundImageHBBottomGenericMoleculeView? {
            val roundImageHBBottomGeneric = FTRoundImageHBBottomGenericMoleculeView(context)
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            roundImageHBBottomGeneric.layoutParams = params
            return roundImageHBBottomGeneric
        }
    }

    /**
     * FTCarouselCardMoleculeView fills the width of whatever container holds it and takes its
     * content height.
     */
    class FTCarouselCardMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTCarouselCardMoleculeView? {
            val carouselCard = FTCarouselCardMoleculeView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            carouselCard.layoutParams = params
            return carouselCard
        }
    }

    /**
     * FTExpandableCardMoleculeView uses WRAP_CONTENT height, so its height follows whatever it
     * measures on each pass. A fixed pixel height here would stop it from growing when its content
     * does.
     */
    class FTExpandableCardMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTExpandableCardMoleculeView? {
            val expandableCard = FTExpandableCardMoleculeView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            expandableCard.layoutParams = params
            return expandableCard
        }
    }

    /**
     * Builds FTDateNavigatorMoleculeView at full width with content height. No date is supplied
     * here, because get receives only a Context.
     */
    class FTDateNavigatorMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTDateNavigatorMoleculeView? {
            val dateNavigator = FTDateNavigatorMoleculeView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            dateNavigator.layoutParams = params
            return dateNavigator
        }
    }

    /**
     * Builds FTImageAndCardMoleculeView at full width with content height, using the two-step
     * pattern of creating the view and then assigning its params.
     */
    class FTImageAndCardMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTImageAndCardMoleculeView? {
            val imageAndCard = FTImageAndCardMoleculeView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            imageAndCard.layoutParams = params
            return imageAndCard
        }
    }

    /**
     * FTSliderMoleculeView is given MATCH_PARENT on both axes, LayoutParams(-1, -1), so it fills
     * all the space the parent grants in both directions.
     */
    class FTSliderMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTSliderMoleculeView? {
            val sliderView = FTSliderMoleculeView(context)
            // This -1 height means the view's height equals the parent's available height instead
            // of its own measurement. It is one of only a few suppliers here that do this.
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            sliderView.layoutParams = params
            return sliderView
        }
    }

    /**
     * FTProgressStepsMoleculeView takes the whole row's width, so whatever it lays out
     * horizontally works within the parent's width.
     */
    class FTProgressStepsMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTProgressStepsMoleculeView? {
            val progressStepsView = FTProgressStepsMoleculeView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            progressStepsView.layoutParams = params
            return progressStepsView
        }
    }

    /**
     * FTShowCopyLabelSecureMoleculeView is built and sized like the other full-width views. Get
     * sets no text or state, so whatever the view shows is set by its owner after creation.
     */
    class FTShowCopyLabelSecureMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTShowCopyLabelSecureMoleculeView? {
            val view = FTShowCopyLabelSecureMoleculeView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            view.layoutParams = params
            return view
        }
    }

    /**
     * Builds FTProgressBarMoleculeView at full width with content height. No progress value is set
     * here.
     */
    class FTProgressBarMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTProgressBarMoleculeView? {
            val progressBarView = FTProgressBarMoleculeView(context)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            progressBarView.layoutParams = params
            return progressBarView
        }
    }

    /**
     * Uses apply to set the params on the new view and return it in one expression, with the same
     * result as the val-then-assign pattern used elsewhere. This class declares
     * ViewSupplier<View?>, with a nullable type argument, while many others use View.
     */
    class FTAccordionListItemMoleculeViewSupplier : ViewSupplier<View?> {
        override operator fun get(context: Context): FTAccordionListItemMoleculeView? {
            return FTAccordionListItemMoleculeView(context).apply {
                // ViewGroup.LayoutParams written in full is the same class as the imported
                // LayoutParams used elsewhere, so these -1 by -2 params match those in the
                // two-step suppliers.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Applies the same apply pattern and full-width, content-height sizing to
     * FTAccordionLinkListItemMoleculeView.
     */
    class FTAccordionLinkListItemMoleculeViewSupplier : ViewSupplier<View?> {
        override operator fun get(context: Context): FTAccordionLinkListItemMoleculeView? {
            return FTAccordionLinkListItemMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Builds FTRewardsCategoryHeaderMoleculeView at full width with content height, inside an
     * apply block.
     */
    class FTRewardsCategoryHeaderMoleculeViewSupplier : ViewSupplier<View?> {
        override operator fun get(context: Context): FTRewardsCategoryHeaderMoleculeView? {
            return FTRewardsCategoryHeaderMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }


    /**
     * Unlike the other apply-based suppliers, FTNumberedLabelListMoleculeView also wraps its
     * content in width. A short list in a 400 px parent can therefore measure narrower than 400.
     */
    class FTNumberedLabelListMoleculeViewSupplier : ViewSupplier<View?> {
        override operator fun get(context: Context): FTNumberedLabelListMoleculeView? {
            return FTNumberedLabelListMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Builds FTHyperLinkLabelMoleculeView. The casing differs between the supplier (Hyperlink) and
     * the view (HyperLink). Full width lets its text use the whole row.
     */
    class FTHyperlinkLabelMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTHyperLinkLabelMoleculeView? {
            val hyperlinkLabel = FTHyperLinkLabelMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            hyperlinkLabel.layoutParams = params
            return hyperlinkLabel
        }
    }

    /**
     * FTLoadingToggleMoleculeView is content-sized on both axes, like the plain toggle atom, so
     * the two sit alike in a row.
     */
    class FTLoadingToggleMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTLoadingToggleMoleculeView? {
            val loadingToggleView = FTLoadingToggleMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            loadingToggleView.layoutParams = params
            return loadingToggleView
        }
    }

    /**
     * FTCheckMarkLabelMoleculeView is content-sized on both axes and takes only the width it
     * measures.
     */
    class FTCheckMarkLabelMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTCheckMarkLabelMoleculeView? {
            val checkMarkLabelView = FTCheckMarkLabelMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            checkMarkLabelView.layoutParams = params
            return checkMarkLabelView
        }
    }

    /**
     * FTHorizontalStackedOverlappedRoundImagesMoleculeView gets full width with content height.
     * The constructor call is split across two lines only for length.
     */
    class FTHorizontalStackedOverlappedRoundImagesMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTHorizontalStackedOverlappedRoundImagesMoleculeView? {
            val horizontalStackedOverImage =
                FTHorizontalStackedOverlappedRoundImagesMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            horizontalStackedOverImage.layoutParams = params
            return horizontalStackedOverImage
        }
    }

    /**
     * Builds FTCollapseNotificationMoleculeView at full width with content height. Its return is
     * declared nullable, but it is never null here.
     */
    class FTCollapseNotificationMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTCollapseNotificationMoleculeView? {
            val view = FTCollapseNotificationMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            view.layoutParams = params
            return view
        }
    }

    /**
     * Returns FTNotificationMoleculeView with a non-null type, at full width with content height.
     */
    class FTNotificationMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTNotificationMoleculeView {
            val view = FTNotificationMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            view.layoutParams = params
            return view
        }
    }

    /**
     * Returns FTNotificationBannerMoleculeView non-null, with the same full-width, content-height
     * params as the notification view above.
     */
    class FTNotificationBannerMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTNotificationBannerMoleculeView {
            val view = FTNotificationBannerMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            view.layoutParams = params
            return view
        }
    }

    /**
     * Returns FTTopNotificationContainerMoleculeView non-null, at full width with content height.
     * Any child notifications are added by its owner, not here.
     */
    class FTTopNotificationContainerMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTTopNotificationContainerMoleculeView {
            val view = FTTopNotificationContainerMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            view.layoutParams = params
            return view
        }
    }

    /**
     * FTLeftRightDynamicLabelActionToggleMoleculeView is content-sized on both axes, unlike
     * FTLeftRightMoleculeView, which fills the width. Putting it where the wider view was changes
     * the slot's measured width.
     */
    class FTLeftRightDynamicLabelActionToggleMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTLeftRightDynamicLabelActionToggleMoleculeView? {
            val left = FTLeftRightDynamicLabelActionToggleMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            left.layoutParams = params
            return left
        }
    }

    // Badges Suppliers
    class FTBadgeImageWithRoundBgViewSupplier : ViewSupplier<View> {
        /**
         * Builds FTBadgeImageWithRoundBgView from the badge package, content-sized both ways. Its
         * return type is declared nullable, but a constructed view is always returned.
         */
        override operator fun get(context: Context): FTBadgeImageWithRoundBgView? {
            val badgeView = FTBadgeImageWithRoundBgView(context)
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            badgeView.layoutParams = params
            return badgeView
        }
    }

    class FTBadgeIndicatorViewSupplier : ViewSupplier<View> {
        /**
         * Returns FTBadgeIndicatorView with a non-null type, content-sized on both axes.
         */
        override operator fun get(context: Context): FTBadgeIndicatorView {
            val badgeIndicatorView = FTBadgeIndicatorView(context)
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            badgeIndicatorView.layoutParams = params
            return badgeIndicatorView
        }
    }

    /**
     * The class name writes IMAGE in capitals, while the built FTBadgeWithImageView does not. The
     * view is content-sized and returned non-null.
     */
    class FTBadgeWithIMAGEViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTBadgeWithImageView {
            val badgeView = FTBadgeWithImageView(context)
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            badgeView.layoutParams = params
            return badgeView
        }
    }

    /**
     * Builds FTBadgeImageWithRoundBGToggleMoleculeView, content-sized both ways like the other
     * badge views.
     */
    class FTBadgeImageWithRoundBGToggleMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTBadgeImageWithRoundBGToggleMoleculeView? {
            val badgeToggleView = FTBadgeImageWithRoundBGToggleMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            badgeToggleView.layoutParams = params
            return badgeToggleView
        }
    }

    /**
     * CenterHeadlineBodyMoleculeView is content-sized in width, so it takes only its measured
     * width. Centering it within a wider parent depends on the parent, not on anything set here.
     */
    class CenterHeadlineBodyMoleculeViewSupplier : ViewSupplier<View?> {
        override operator fun get(context: Context): CenterHeadlineBodyMoleculeView? {
            val centerHeadlineBodyMoleculeView = CenterHeadlineBodyMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            centerHeadlineBodyMoleculeView.layoutParams = params
            return centerHeadlineBodyMoleculeView
        }
    }


    /**
     * Declared as ViewSupplier<View?> across a wrapped line, it builds the CB variant of the
     * rounded-image list views at full width with content height.
     */
    class FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeViewSupplier :
        ViewSupplier<View?> {
        override operator fun get(context: Context): FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeView? {
            val listLeftView = FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeView(
                context
            )
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            listLeftView.layoutParams = params
            return listLeftView
        }
    }

    /**
     * Builds the Button variant of the rounded-image list views with the same full-width,
     * content-height sizing.
     */
    class FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeViewSupplier :
        ViewSupplier<View?> {
        override operator fun get(context: Context): FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeView? {
            val listLeftView = FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeView(
                context
            )
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            listLeftView.layoutParams = params
            return listLeftView
        }
    }

    /**
     * The supplier name says BodyTextWithTag, while the built type is the BodyWithTag view, so a
     * lookup by this name yields the latter.
     */
    class FTListLeftVariableIconWithRoundedImageBadgeBodyTextWithTagMoleculeViewSupplier :
        ViewSupplier<View?> {
        override operator fun get(context: Context): FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeView? {
            val listLeftView = FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeView(
                context
            )
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            listLeftView.layoutParams = params
            return listLeftView
        }
    }

    /**
     * Builds the plain body-text variant. All four rounded-image list variants share these params,
     * so mixed rows in one vertical parent have the same width.
     */
    class FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeViewSupplier :
        ViewSupplier<View?> {
        override operator fun get(context: Context): FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeView? {
            val listLeftView = FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeView(
                context
            )
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            listLeftView.layoutParams = params
            return listLeftView
        }
    }


    /**
     * Builds the right-caret list variant at full width with content height, matching the
     * rounded-image variants.
     */
    class FTListLeftVariableIconWithRightCaretBodyTextMoleculeViewSupplier : ViewSupplier<View?> {
        override operator fun get(context: Context): FTListLeftVariableIconWithRightCaretBodyTextMoleculeView? {
            val listLeftRightView = FTListLeftVariableIconWithRightCaretBodyTextMoleculeView(
                context
            )
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            listLeftRightView.layoutParams = params
            return listLeftRightView
        }
    }

    /**
     * Builds the badge list variant at full width with content height, again matching the other
     * list-left views.
     */
    class FTListLeftVariableIconWithBadgeMoleculeViewSupplier : ViewSupplier<View?> {
        override operator fun get(context: Context): FTListLeftVariableIconWithBadgeMoleculeView? {
            val listLeftRightView = FTListLeftVariableIconWithBadgeMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            listLeftRightView.layoutParams = params
            return listLeftRightView
        }
    }

    /**
     * FTTooltipMoleculeView is given the parent's full width, and its height is whatever it
     * measures.
     */
    class FTTooltipMoleculeViewSupplier : ViewSupplier<View> {
        override operator fun get(context: Context): FTTooltipMoleculeView? {
            val tooltipView = FTTooltipMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            tooltipView.layoutParams = params
            return tooltipView
        }
    }

    /**
     * Builds FTTopBottomLabelTopRightImageButtonMoleculeView at full width with content height.
     */
    class FTTopBottomLabelTopRightImageButtonMoleculeViewSupplier :
        ViewSupplier<View> {
        override operator fun get(context: Context): FTTopBottomLabelTopRightImageButtonMoleculeView? {
            val topBottomLabelView = FTTopBottomLabelTopRightImageButtonMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            topBottomLabelView.layoutParams = params
            return topBottomLabelView
        }
    }

    /**
     * Builds FTTopBadgeLabelBottomImageLabelMoleculeView at full width with content height.
     */
    class FTTopBadgeLabelBottomImageLabelMoleculeViewSupplier :
        ViewSupplier<View> {
        override operator fun get(context: Context): FTTopBadgeLabelBottomImageLabelMoleculeView? {
            val topBadgeLabelView = FTTopBadgeLabelBottomImageLabelMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            topBadgeLabelView.layoutParams = params
            return topBadgeLabelView
        }
    }

    /**
     * FTTopBadgeBottomHBMoleculeView is content-sized in width, in contrast to its full-width
     * neighbours, so it takes only the width it measures.
     */
    class FTTopBadgeBottomHBMoleculeViewSupplier :
        ViewSupplier<View> {
        override operator fun get(context: Context): FTTopBadgeBottomHBMoleculeView? {
            val topBadgeBottomHBView = FTTopBadgeBottomHBMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            topBadgeBottomHBView.layoutParams = params
            return topBadgeBottomHBView
        }
    }

    /**
     * The name refers to a card container with a background image, but the built type is
     * FTTopImageLabelBottomHBRightBgImageCardView. The local variable carries a Supplier suffix
     * even though it holds the view.
     */
    class FTCardContainerWithBackgroundImageMoleculeViewSupplier :
        ViewSupplier<View> {
        override operator fun get(context: Context): FTTopImageLabelBottomHBRightBgImageCardView? {
            val cardContainerWithBackgroundImageMoleculeViewSupplier =
                FTTopImageLabelBottomHBRightBgImageCardView(context)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            cardContainerWithBackgroundImageMoleculeViewSupplier.layoutParams = params
            return cardContainerWithBackgroundImageMoleculeViewSupplier
        }
    }

    /**
     * FTTopImageBottomLabelTileMoleculeView fills its parent on both axes, -1 by -1, so its size
     * is set wholly by the space the parent hands it.
     */
    class FTTopImageBottomLabelTileMoleculeViewSupplier :
        ViewSupplier<View> {
        override operator fun get(context: Context): FTTopImageBottomLabelTileMoleculeView? {
            val topImageBottomLabelTileMoleculeViewSupplier =
                FTTopImageBottomLabelTileMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            )
            topImageBottomLabelTileMoleculeViewSupplier.layoutParams = params
            return topImageBottomLabelTileMoleculeViewSupplier
        }
    }

    /**
     * Builds the quiz counterpart, FTTopImageLabelBottomHBRightBgImageQuizCardView, at full width
     * with content height, matching the non-quiz card above.
     */
    class FTCardContainerWithBackgroundImageQuizMoleculeViewSupplier :
        ViewSupplier<View> {
        override operator fun get(context: Context): FTTopImageLabelBottomHBRightBgImageQuizCardView? {
            val cardContainerWithBackgroundImageMoleculeViewSupplier =
                FTTopImageLabelBottomHBRightBgImageQuizCardView(context)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            cardContainerWithBackgroundImageMoleculeViewSupplier.layoutParams = params
            return cardContainerWithBackgroundImageMoleculeViewSupplier
        }
    }

    /**
     * Builds FTCardContainerMoleculeView at full width with content height. Its return type is
     * nullable, but it is never null here.
     */
    class FTCardContainerMoleculeViewSupplier :
        ViewSupplier<View?> {
        override operator fun get(context: Context): FTCardContainerMoleculeView? {
            val cardContainerView = FTCardContainerMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            cardContainerView.layoutParams = params
            return cardContainerView
        }
    }

    /**
     * FTDataCountBadgeWithImageMoleculeView is content-sized on both axes, like the other badge
     * views.
     */
    class FTDataCountBadgeWithImageMoleculeViewSupplier :
        ViewSupplier<View?> {
        override operator fun get(context: Context): FTDataCountBadgeWithImageMoleculeView? {
            val badgeFTDataCountBadgeWithImageMoleculeView =
                FTDataCountBadgeWithImageMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            badgeFTDataCountBadgeWithImageMoleculeView.layoutParams = params
            return badgeFTDataCountBadgeWithImageMoleculeView
        }
    }

    /**
     * Builds FTTabLayoutMoleculeView at full width with content height. Tabs are not added here.
     */
    class FTTabLayoutMoleculeViewSupplier :
        ViewSupplier<View?> {
        override operator fun get(context: Context): FTTabLayoutMoleculeView? {
            val tabLayoutMoleculeView = FTTabLayoutMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            tabLayoutMoleculeView.layoutParams = params
            return tabLayoutMoleculeView
        }
    }

    class FTHighlightLabelMoleculeViewSupplier :
        ViewSupplier<View> {
        /**
         * This get is declared without the operator modifier, unlike most here. Calling
         * get(context) by name works either way.
         */
        override fun get(context: Context): FTHighlightLabelMoleculeView? {
            val fftHighlightLabelMoleculeView = FTHighlightLabelMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            fftHighlightLabelMoleculeView.layoutParams = params
            return fftHighlightLabelMoleculeView
        }
    }

    class FTDetailsHeaderMoleculeViewSupplier :
        ViewSupplier<View> {
        /**
         * Builds FTDetailsHeaderMoleculeView at full width with content height. This get also
         * lacks the operator modifier.
         */
        override fun get(context: Context): FTDetailsHeaderMoleculeView? {
            val fTDetailsHeaderMoleculeView = FTDetailsHeaderMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            fTDetailsHeaderMoleculeView.layoutParams = params
            return fTDetailsHeaderMoleculeView
        }
    }

    class FTLabelToggleMoleculeViewSupplier :
        ViewSupplier<View> {
        override operator fun get(context: Context): FTLabelToggleMoleculeView? {
            val labelToggle = FTLabelToggleMoleculeView(context)
            // ViewGroup.LayoutParams is written in full here, but it is the same class as the
            // imported LayoutParams. The label-toggle is content-sized on both axes.
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            labelToggle.layoutParams = params
            return labelToggle
        }
    }

    /**
     * BarChartMoleculeView is content-sized both ways, so its width and height come from what it
     * measures. No chart data is set here.
     */
    class BarChartMoleculeViewSupplier :
        ViewSupplier<View?> {
        override operator fun get(context: Context): BarChartMoleculeView? {
            val barChartMoleculeView = BarChartMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            barChartMoleculeView.layoutParams = params
            return barChartMoleculeView
        }
    }

    /**
     * FTCalculatorMoleculeView fills its parent on both axes, taking all the space the parent
     * grants.
     */
    class FTCalculatorMoleculeViewSupplier :
        ViewSupplier<View?> {
        override operator fun get(context: Context): FTCalculatorMoleculeView? {
            val calculatorMoleculeView = FTCalculatorMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            )
            calculatorMoleculeView.layoutParams = params
            return calculatorMoleculeView
        }
    }

    /**
     * FTCalculatorListenerMoleculeView uses the same -1 by -1 params as FTCalculatorMoleculeView,
     * so the two are sized identically.
     */
    class FTCalculatorListenerMoleculeViewSupplier :
        ViewSupplier<View?> {
        override operator fun get(context: Context): FTCalculatorListenerMoleculeView? {
            val calculatorListenerMoleculeView = FTCalculatorListenerMoleculeView(context)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            )
            calculatorListenerMoleculeView.layoutParams = params
            return calculatorListenerMoleculeView
        }
    }

    class ConfigFilterMoleculeViewSupplier : ViewSupplier<View> {
        /**
         * Returns ConfigFilterMoleculeView non-null through apply, at full width with content
         * height. No operator modifier is declared.
         */
        override fun get(context: Context): ConfigFilterMoleculeView {
            return ConfigFilterMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Builds InfoCarouselMoleculeView through apply, at full width with content height.
     */
    class InfoCarouselMoleculeViewSupplier : ViewSupplier<View?> {
        override operator fun get(context: Context): InfoCarouselMoleculeView? {
            return InfoCarouselMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    class ButtonWIthPermissionCheckAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ButtonWithPermissionCheckAtomView? {
            val buttonAtomView = ButtonWithPermissionCheckAtomView(context)
            val params =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // CENTER_VERTICAL places the content at the vertical middle of the view's box without
            // fixing its horizontal placement. This assignment and the params assignment do not
            // depend on each other, so their order does not matter.
            buttonAtomView.gravity = Gravity.CENTER_VERTICAL
            buttonAtomView.layoutParams = params
            return buttonAtomView
        }
    }

    /**
     * Named for a wide button, this supplier returns ButtonAtomView. The MATCH_PARENT width is the
     * only thing that makes it wide.
     */
    class FTWideButtonAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ButtonAtomView? {
            val buttonAtomView = ButtonAtomView(context)
            val params =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            buttonAtomView.layoutParams = params
            return buttonAtomView
        }
    }

    class FtSpinnerMoleculeViewSupplier : ViewSupplier<View> {
        /**
         * The type is spelled Ft with a lower-case t. FtSpinnerMoleculeView is built through apply
         * and content-sized both ways.
         */
        override operator fun get(context: Context): FtSpinnerMoleculeView? {
            return FtSpinnerMoleculeView(context).apply {
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
            }
        }

    }
}
