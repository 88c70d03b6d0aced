/*
 * Renders a mutable list of DelegateModel entries in a RecyclerView by handing each row to a
 * delegate chosen by molecule name, with AtomicDelegateAdapter wrapping one AtomicDelegateManager.
 * The constructor fills the manager with a fixed table of built-in delegates and then merges in
 * the delegates registered on the shared companion map, so a registration only reaches adapters
 * built after it. RecyclerView then drives getItemViewType, onCreateViewHolder and the payload
 * overload of onBindViewHolder; each forwards to the manager and then applies shared styling and
 * click handling. The same adapter answers the sticky section header interface by building header
 * views by position, and it supports a single-selection mode in which tapping a SelectableListItem
 * row selects it, clears any other selection and locks scrolling on a NoScrollLinearLayoutManager.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselItemModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListItemModel
import com.cybemex.hss.myverizon.atomic.models.molecules.StackItemModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.NoScrollLinearLayoutManager
import com.cybemex.hss.myverizon.atomic.views.ReleaseSelectableViews
import com.cybemex.hss.myverizon.atomic.views.SelectableListItem
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.AccordionListItemMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ActionDetailWithImageMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ArrowAtomAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.AtomicDelegateManager
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.AudioAtomDelegateAdapter
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BadgeDelegateAdapter
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BgImageContainerMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BgImageHeadlineBodyButtonMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BgVideoImageContainerMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BiometricLabelToggleMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ButtonAtomAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.CaretLinkMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.CaretViewAtomAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.CarouselMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.CarousleItemILCMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.CheckBoxAtomAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.CheckboxLabelMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ContainerMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.CornerLabelsMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.DateDropDownEntryFieldAtomAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.DefaultAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.DigitTextFieldAtomAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.DoughnutChartMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.DropDownAtomAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.DropDownListItemMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.DynamicHeadlineBodyToggleMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.EditTextAtomAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ExternalLinkMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.EyebrowHeadlineBodyLinkMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.EyebrowHeadlineBodyMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.FooterMoleculeContainerAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.HeaderH2NoButtonBodyTextMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.HeaderH2TinyButtonBodyTextMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.HeaderMoleculeContainerAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.HeaderWithBtnMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.HeaderWithImageMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.HeadersH1ButtonMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.HeadersH1LandingPageHeaderMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.HeadersH1NoButtonBodyTextMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.HeadersH2ButtonsBodyTextMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.HeadersH2CaretLinkMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.HeadersH2LinkMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.HeadersH2PricingTwoRowsMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.HeadlineBodyButtonMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.HeadlineBodyCaretLinkImageMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.HeadlineBodyLinkMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.HeadlineBodyMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.HeadlineBodyToggleMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.HeartAtomAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ImageAtomAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ImageButtonMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ImageHeadlineBodyMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.LabelAtomAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.LabelToggleMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.LeftRightLabelsMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.LeftRightMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.LineAtomAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.LinkAtomDelegateAdapter
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListDeviceComplexButtonMediumMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListDeviceComplexButtonSmallMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListDeviceComplexLinkMediumMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListDeviceComplexLinkSmallMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListFourColumnDataUsageDividerMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListFourColumnDataUsageListItemMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListLeftVarIconWithRightCaretViewMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListLeftVariableCheckboxBodyTextMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListLeftVariableCheckboxTextLinkCustomMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListLeftVariableCheckboxTextLinkMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListLeftVariableIconAllTextLinkMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListLeftVariableIconWithRightCaretBodyTextMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListLeftVariableNumberedListAllTextLinksMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListLeftVariableNumberedListBodyTextMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListLeftVariableRadioButtonAllTextLinkMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListLeftVariableRadioButtonAndPaymentMethodMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListLeftVariableRadioButtonBodyTextMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListOneColumnFullWidthTextAllTextLinkMoleculeDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListOneColumnFullWidthTextBodyTextMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListOneColumnFullWidthTextDividerSubsectionMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListOneColumnTextWithWhitespaceDividerShortMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListOneColumnTextWithWhitespaceDividerTallMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListProgressBarDataMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListProgressBarThinMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListRightVariableButtonAllTextAndLinksMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListRightVariableImgMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListRightVariablePriceChangeAllTextAndLinksMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListRightVariablePriceChangeBodyTextMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListRightVariableRightCaretAllTextAndLinksMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListRightVariableTextLinkAllTextAndLinksMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListRightVariableToggleAllTextLinksMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListRightVariableTotalDataMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListRightVariableTotalDataWheelMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListStarRatingMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListStoreLocatorMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListThreeColumnBillChangesDividerMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListThreeColumnBillChangesMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListThreeColumnBillHistoryDividerMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListThreeColumnBillHistoryMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListThreeColumnDataUsageDividerMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListThreeColumnDataUsageMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListThreeColumnInternationalDataDividerMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListThreeColumnInternationalDataListItemMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListThreeColumnPlanDataDividerMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListThreeColumnSpeedTestDividerMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListThreeColumnSpeedTestMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListTwoColumnCompareChangesDividerMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListTwoColumnCompareChangesEyebrowDividerMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListTwoColumnCompareChangesMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListTwoColumnDropDownSelectorsMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListTwoColumnPriceDescriptionMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListTwoColumnPriceDetailsMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ListTwoColumnSubsectionDividerMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.LockupsPlanNamesMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.LockupsPlanSMLXLMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.MultiColorProgressBarAtomAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.MultiItemDropDownEntryFieldAtomAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.NavigationBarMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.NotificationCloseButtonMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.NotificationMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.NumberedListMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.OrderTrackerMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ProgressBarAtomAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.RadioBoxesMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.RadioButtonAtomAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.RadioButtonLabelMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.RadioSwatchesMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ScannerlineAtomAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ScrollingMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.SectionFooterMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.SectionHeaderMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.SelectAllCheckboxLabelDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.StackAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.StarAtomAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.StarsMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.TabBarAtomAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.TabLayoutAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.TabsListItemMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.TagMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.TagsListMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.TextViewAtomAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.TileletMoleculeDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.TimeDropDownAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.TitleLockupMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ToggleAtomAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.TwoButtonViewMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.TwoLinkMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.UnOrderedListMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.VideoAtomDelegateAdapter
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.WebViewAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.WheelAtomAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.WimtInfoMoleculeAdapterdelegate
import com.cybemex.hss.myverizon.atomic.views.itemdecorations.SectionStickyHeaderItemDecoration
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * isList and atomicFormValidator are read once during construction and copied into the delegates
 * created here, so reassigning these vars later does not reach delegates that already exist.
 * action is handed only to the label-style and link delegates, and clickListener only to the radio
 * button delegate.
 */
open class AtomicDelegateAdapter(
    context: Context,
    items: MutableList<DelegateModel>,
    var isList: Boolean = false, action: (() -> Unit)? = null,
    var atomicFormValidator: AtomicFormValidator?,
    clickListener: View.OnClickListener? = null,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionStickyHeaderItemDecoration.SectionStickyHeaderInterface {
    /**
     * Holds state shared by every instance in the process: a registry of extra delegates keyed by
     * molecule name, read by updateDelegateList when each adapter is constructed.
     */
    companion object {
        /**
         * Null until the first registerDelegate call; a null map and an empty map both mean there
         * are no extra delegates. Each entry is one delegate object that every adapter merging it
         * receives as is, not a per-adapter copy.
         */
        var delegates: MutableMap<String, BaseAdapterDelegate<List<DelegateModel>>>? = null
        /**
         * Log tag taken from the class's canonical name and used by both debug messages below.
         */
        private var TAG: String? = AtomicDelegateAdapter::class.java.canonicalName

        /**
         * Adds or replaces the delegate for moleculeName, creating the map on first use. The map
         * is read only in the constructor, so adapters built before this call never see the entry.
         * A second call with the same name replaces the entry in the map but not in adapters that
         * already merged the first one.
         */
        fun registerDelegate(moleculeName: String, delegateToRegister: BaseAdapterDelegate<List<DelegateModel>>) {
            if (delegates == null) {
                delegates = mutableMapOf()
            }
            delegates?.put(moleculeName, delegateToRegister)
        }

        /**
         * Removes the name from the shared map only; adapters that already merged the delegate
         * keep using it. Does nothing when the map was never created or the name is absent.
         */
        fun unregisterDelegates(moleculeName: String) {
            delegates?.remove(moleculeName)
        }
    }

    /**
     * Callback for rows whose model carries an actionModel; it receives the DelegateModel at the
     * tapped position, or null if items has been set to null by then.
     */
    interface OnItemClickListener {
        fun onItemClick(model: DelegateModel?)
    }

    /**
     * When true, the payload bind path replaces the action-model click with selection toggling. It
     * then requires recyclerView to be set and to use a NoScrollLinearLayoutManager, because the
     * as casts there throw for a null or different layout manager.
     */
    var isSingleCellSelection = false
    /**
     * Receives taps on rows that have an actionModel. It may stay null, and those rows are then
     * still marked clickable, but a tap does nothing.
     */
    var onItemClickListener: OnItemClickListener? = null
    /**
     * Not assigned anywhere in this class, so it must be set from outside before single-cell
     * selection can work. releaseView does nothing while it is null.
     */
    var recyclerView: RecyclerView? = null

    /**
     * Backing data read by position in every callback. getItemCount reports 0 when it is null, but
     * onCreateViewHolder, both onBindViewHolder overloads and getHeaderLayout use items!!, so any
     * of them running against a null list throws. After changing its contents the caller must
     * notify the adapter, for example through execute.
     */
    var items: MutableList<DelegateModel>? = items
    /**
     * Kept nullable but dereferenced with !! in binding, view creation and header building; it
     * holds the constructor's context unless reassigned.
     */
    var context: Context? = context
    /**
     * Assigned in init before any delegate is added; every view type, holder creation and bind
     * goes through it.
     */
    var atomicDelegateManager: AtomicDelegateManager<List<DelegateModel>>

    /**
     * Translates an AdapterAction into the matching RecyclerView notification and reaches
     * delegates only through the payload bind path. ADD and REMOVE use both position and count,
     * UPDATE_ONE uses only position, and UPDATE_ALL ignores both; for example (ADD, 3, 2) calls
     * notifyItemRangeInserted(3, 2), announcing new rows at indexes 3 and 4, which must already be
     * in items. It is open, so a subclass can route these actions elsewhere.
     */
    open var execute: (UpdateAdapterListUtil.AdapterAction, Int, Int) -> Unit = { adapterAction, position, count ->
        when (adapterAction) {
            UpdateAdapterListUtil.AdapterAction.ADD -> notifyItemRangeInserted(position, count)
            UpdateAdapterListUtil.AdapterAction.UPDATE_ONE -> notifyItemChanged(position)
            UpdateAdapterListUtil.AdapterAction.UPDATE_ALL -> notifyDataSetChanged()
            UpdateAdapterListUtil.AdapterAction.REMOVE -> notifyItemRangeRemoved(position, count)
        }
    }

    /**
     * Registers the built-in delegates under fixed molecule names and then merges the shared
     * registry; these names are what getItemViewType looks up through each row's molecule name.
     * Several names reuse one delegate class with separate instances: stack and
     * horizontalMolecule, list1CTxt and listNotificationAuth, the three notification names, and
     * label and swapMDNWithContactNameLabel.
     */
    init {
        atomicDelegateManager = AtomicDelegateManager()
        // getItemViewType falls back to "default".hashCode() for rows without a molecule, so that
        // fallback refers to this entry by name and renaming the key changes what the fallback
        // points at.
        atomicDelegateManager.addDelegate("default", DefaultAdapterDelegate(isList))
        // Delegates built with atomicFormValidator all receive the same validator instance; the
        // display-only ones below get only isList.
        atomicDelegateManager.addDelegate("button", ButtonAtomAdapterDelegate(atomicFormValidator, isList))
        atomicDelegateManager.addDelegate("webview", WebViewAdapterDelegate(isList))
        // action goes to this delegate, the link delegate and the swapMDNWithContactNameLabel
        // label, and to no other delegate.
        atomicDelegateManager.addDelegate("label", LabelAtomAdapterDelegate(isList, action))
        // The constructor's clickListener reaches only this delegate.
        atomicDelegateManager.addDelegate(
            "radioButton",
            RadioButtonAtomAdapterDelegate(clickListener, atomicFormValidator, isList)
        )
        atomicDelegateManager.addDelegate(
            "checkboxLabel",
            CheckboxLabelMoleculeAdapterDelegate(isList, atomicFormValidator)
        )
        atomicDelegateManager.addDelegate("textField", EditTextAtomAdapterDelegate(atomicFormValidator, isList))
        atomicDelegateManager.addDelegate("toggle", ToggleAtomAdapterDelegate(isList, atomicFormValidator))
        atomicDelegateManager.addDelegate("headerWithBtn", HeaderWithBtnMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate("headerWithImage", HeaderWithImageMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate("progressBar", ProgressBarAtomAdapterDelegate(isList))
        atomicDelegateManager.addDelegate("cornerLabels", CornerLabelsMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate(
            "twoButtonView",
            TwoButtonViewMoleculeAdapterDelegate(
                isList,
                atomicFormValidator
            )
        )
        // stack and horizontalMolecule each get their own StackAdapterDelegate instance built with
        // identical arguments.
        atomicDelegateManager.addDelegate("stack", StackAdapterDelegate(isList, atomicFormValidator))
        atomicDelegateManager.addDelegate("image", ImageAtomAdapterDelegate(isList))
        atomicDelegateManager.addDelegate(
            "labelToggle",
            LabelToggleMoleculeAdapterDelegate(isList, atomicFormValidator)
        )
        atomicDelegateManager.addDelegate(
            "header",
            HeaderMoleculeContainerAdapterDelegate(
                isList,
                atomicFormValidator
            )
        )
        atomicDelegateManager.addDelegate("imageHeadlineBody", ImageHeadlineBodyMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate("headlineBody", HeadlineBodyMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate(
            "headlineBodyButton",
            HeadlineBodyButtonMoleculeAdapterDelegate(
                isList,
                atomicFormValidator
            )
        )
        atomicDelegateManager.addDelegate("leftRightLabelView", LeftRightLabelsMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate("carousel", CarouselMoleculeAdapterDelegate(isList, atomicFormValidator))
        atomicDelegateManager.addDelegate("actionDetailWithImage", ActionDetailWithImageMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate("scroller", ScrollingMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate("line", LineAtomAdapterDelegate(isList))
        atomicDelegateManager.addDelegate(
            "digitTextField",
            DigitTextFieldAtomAdapterDelegate(
                isList,
                atomicFormValidator
            )
        )
        atomicDelegateManager.addDelegate(
            "footer",
            FooterMoleculeContainerAdapterDelegate(
                isList,
                atomicFormValidator
            )
        )
        atomicDelegateManager.addDelegate(
            "dropDown",
            DropDownAtomAdapterDelegate(
                isList,
                atomicFormValidator
            )
        )
        atomicDelegateManager.addDelegate("tabLayout", TabLayoutAdapterDelegate(isList))
        atomicDelegateManager.addDelegate("multiProgressBar", MultiColorProgressBarAtomAdapterDelegate(isList))
        atomicDelegateManager.addDelegate(
            "biometricLabelToggle",
            BiometricLabelToggleMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "dropDownListItem",
            DropDownListItemMoleculeAdapterDelegate(
                isList,
                atomicFormValidator
            )
        )
        atomicDelegateManager.addDelegate("leftRightMolecule", LeftRightMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate(
            "headlineBodyToggle",
            HeadlineBodyToggleMoleculeAdapterDelegate(
                isList,
                atomicFormValidator
            )
        )
        atomicDelegateManager.addDelegate(
            "dynamicHeadlineBodyToggle",
            DynamicHeadlineBodyToggleMoleculeAdapterDelegate(
                isList,
                atomicFormValidator
            )
        )
        atomicDelegateManager.addDelegate("checkbox", CheckBoxAtomAdapterDelegate(isList, atomicFormValidator))
        // A second name for the stack delegate class, so both molecule names render through
        // StackAdapterDelegate.
        atomicDelegateManager.addDelegate(
            "horizontalMolecule",
            StackAdapterDelegate(
                isList,
                atomicFormValidator
            )
        )
        atomicDelegateManager.addDelegate("link", LinkAtomDelegateAdapter(isList, action))
        atomicDelegateManager.addDelegate(
            "headlineBodyCaretLinkImage",
            HeadlineBodyCaretLinkImageMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate("caretLink", CaretLinkMoleculeAdapterDelegate(isList, atomicFormValidator))
        atomicDelegateManager.addDelegate("numberedList", NumberedListMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate("unOrderedList", UnOrderedListMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate(
            "accordionListItem",
            AccordionListItemMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "listLVImg",
            ListLeftVarIconWithRightCaretViewMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "listRVImg",
            ListRightVariableImgMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "eyebrowHeadlineBodyLink",
            EyebrowHeadlineBodyLinkMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate("eyebrowHeadlineBody", EyebrowHeadlineBodyMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate(
            "listLVCB",
            ListLeftVariableCheckboxTextLinkMoleculeAdapterDelegate(isList, atomicFormValidator)
        )
        // list1CTxt and listNotificationAuth share this delegate class, and getItemType maps both
        // names to "listItem".
        atomicDelegateManager.addDelegate(
            "list1CTxt",
            ListOneColumnFullWidthTextAllTextLinkMoleculeDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "listNotificationAuth",
            ListOneColumnFullWidthTextAllTextLinkMoleculeDelegate(isList)
        )
        atomicDelegateManager.addDelegate("tilelet", TileletMoleculeDelegate(isList))
        atomicDelegateManager.addDelegate("listPrgBarData", ListProgressBarDataMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate(
            "selectAllCheckboxLabel",
            SelectAllCheckboxLabelDelegate(
                isList,
                atomicFormValidator
            )
        )
        atomicDelegateManager.addDelegate(
            "listLVRBImg",
            ListLeftVariableRadioButtonAndPaymentMethodMoleculeAdapterDelegate(isList, atomicFormValidator)
        )
        atomicDelegateManager.addDelegate(
            "list4CDiv",
            ListFourColumnDataUsageDividerMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "list2CCmpr1",
            ListTwoColumnCompareChangesMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "listRVTgl",
            ListRightVariableToggleAllTextLinksMoleculeAdapterDelegate(isList, atomicFormValidator)
        )
        atomicDelegateManager.addDelegate(
            "list2CTxtPrc2",
            ListTwoColumnPriceDetailsMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "list2CTxtPrc1",
            ListTwoColumnPriceDescriptionMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "list1CTxtDiv3",
            ListOneColumnFullWidthTextDividerSubsectionMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "list2CCmprEyebrowDiv",
            ListTwoColumnCompareChangesEyebrowDividerMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "listLVCBCustom",
            ListLeftVariableCheckboxTextLinkCustomMoleculeAdapterDelegate(isList, atomicFormValidator)
        )
        atomicDelegateManager.addDelegate(
            "list1CFWBdy",
            ListOneColumnFullWidthTextBodyTextMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "listRVLink",
            ListRightVariableTextLinkAllTextAndLinksMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "list1CTxtDiv1",
            ListOneColumnTextWithWhitespaceDividerShortMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "list2CCmprDiv",
            ListTwoColumnCompareChangesDividerMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "listRVBtn",
            ListRightVariableButtonAllTextAndLinksMoleculeAdapterDelegate(isList, atomicFormValidator)
        )
        atomicDelegateManager.addDelegate(
            "list1CTxtDiv2",
            ListOneColumnTextWithWhitespaceDividerTallMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "listRVLine",
            ListRightVariableTotalDataMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "list4C",
            ListFourColumnDataUsageListItemMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "list3CBillChgDiv",
            ListThreeColumnBillChangesDividerMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "list3CDataUsgDiv",
            ListThreeColumnDataUsageDividerMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "bgImageHeadlineBodyButton",
            BgImageHeadlineBodyButtonMoleculeAdapterDelegate(isList, atomicFormValidator)
        )
        atomicDelegateManager.addDelegate(
            "list3CSpdTstDiv",
            ListThreeColumnSpeedTestDividerMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "list2CSbscDiv",
            ListTwoColumnSubsectionDividerMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "listLVRBBdy",
            ListLeftVariableRadioButtonBodyTextMoleculeAdapterDelegate(isList, atomicFormValidator)
        )
        atomicDelegateManager.addDelegate("wheel", WheelAtomAdapterDelegate(isList))
        atomicDelegateManager.addDelegate("doughnutChart", DoughnutChartMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate("headlineBodyLink", HeadlineBodyLinkMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate(
            "radioButtonLabel",
            RadioButtonLabelMoleculeAdapterDelegate(
                isList,
                atomicFormValidator
            )
        )
        atomicDelegateManager.addDelegate(
            "radioBoxes",
            RadioBoxesMoleculeAdapterDelegate(
                isList,
                atomicFormValidator
            )
        )
        atomicDelegateManager.addDelegate(
            "list3CIntData",
            ListThreeColumnInternationalDataListItemMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "list3CIntDataDiv",
            ListThreeColumnInternationalDataDividerMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "radioSwatches",
            RadioSwatchesMoleculeAdapterDelegate(
                isList,
                atomicFormValidator
            )
        )
        atomicDelegateManager.addDelegate(
            "listLVCBBdy",
            ListLeftVariableCheckboxBodyTextMoleculeAdapterDelegate(isList, atomicFormValidator)
        )
        atomicDelegateManager.addDelegate(
            "listRVArwBdy",
            ListRightVariablePriceChangeBodyTextMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "listRVArwAll",
            ListRightVariablePriceChangeAllTextAndLinksMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "listDvcBtnM",
            ListDeviceComplexButtonMediumMoleculeAdapterDelegate(isList, atomicFormValidator)
        )
        atomicDelegateManager.addDelegate(
            "container",
            ContainerMoleculeAdapterDelegate(
                isList,
                atomicFormValidator
            )
        )
        atomicDelegateManager.addDelegate(
            "list3CDataUsg",
            ListThreeColumnDataUsageMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "listDvcBtnS",
            ListDeviceComplexButtonSmallMoleculeAdapterDelegate(isList, atomicFormValidator)
        )
        atomicDelegateManager.addDelegate(
            "listDvcLnkM",
            ListDeviceComplexLinkMediumMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "listDvcLnkS",
            ListDeviceComplexLinkSmallMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate("twoLinkView", TwoLinkMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate(
            "bgImageContainer",
            BgImageContainerMoleculeAdapterDelegate(isList, atomicFormValidator)
        )
        atomicDelegateManager.addDelegate(
            "list2CDrpDrp1",
            ListTwoColumnDropDownSelectorsMoleculeAdapterDelegate(isList, atomicFormValidator)
        )
        atomicDelegateManager.addDelegate("externalLink", ExternalLinkMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate(
            "listLVRBAll",
            ListLeftVariableRadioButtonAllTextLinkMoleculeAdapterDelegate(isList, atomicFormValidator)
        )
        atomicDelegateManager.addDelegate(
            "list3CHBDiv",
            ListThreeColumnPlanDataDividerMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate("listPrgBarThin", ListProgressBarThinMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate("caretView", CaretViewAtomAdapterDelegate(isList))
        atomicDelegateManager.addDelegate(
            "listLVImgAll",
            ListLeftVariableIconAllTextLinkMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate("tabBar", TabBarAtomAdapterDelegate(isList))
        atomicDelegateManager.addDelegate("navigationBar", NavigationBarMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate("tag", TagMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate("tags", TagsListMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate(
            "headerH2",
            HeaderH2NoButtonBodyTextMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "listLVNAll",
            ListLeftVariableNumberedListAllTextLinksMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "listLVImgBdy",
            ListLeftVariableIconWithRightCaretBodyTextMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "headerH2Btns",
            HeadersH2ButtonsBodyTextMoleculeAdapterDelegate(isList, atomicFormValidator)
        )
        atomicDelegateManager.addDelegate(
            "headerH2BtnTny",
            HeaderH2TinyButtonBodyTextMoleculeAdapterDelegate(isList, atomicFormValidator)
        )
        atomicDelegateManager.addDelegate("carouselItemILC", CarousleItemILCMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate(
            "headerH1Btn",
            HeadersH1ButtonMoleculeAdapterDelegate(isList, atomicFormValidator)
        )
        atomicDelegateManager.addDelegate(
            "headerH1Landing",
            HeadersH1LandingPageHeaderMoleculeAdapterDelegate(
                isList,
                atomicFormValidator
            )
        )
        atomicDelegateManager.addDelegate(
            "listLVNLBdy",
            ListLeftVariableNumberedListBodyTextMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "headerH2TwoRows",
            HeadersH2PricingTwoRowsMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate("orderTracker", OrderTrackerMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate(
            "headerH2CrtBtn",
            HeadersH2CaretLinkMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate("headerH2Link", HeadersH2LinkMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate("textView", TextViewAtomAdapterDelegate(atomicFormValidator, isList))
        atomicDelegateManager.addDelegate(
            "headerH1",
            HeadersH1NoButtonBodyTextMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "listRVWheel",
            ListRightVariableTotalDataWheelMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "dateDropdownEntryField",
            DateDropDownEntryFieldAtomAdapterDelegate(
                isList,
                atomicFormValidator
            )
        )
        atomicDelegateManager.addDelegate("planNamesLockup", LockupsPlanNamesMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate("planLockup", LockupsPlanSMLXLMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate(
            "listRVCaretAll",
            ListRightVariableRightCaretAllTextAndLinksMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "list3CBillHst",
            ListThreeColumnBillHistoryMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "list3CBillChg",
            ListThreeColumnBillChangesMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "list3CSpdTst",
            ListThreeColumnSpeedTestMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "list3CBillHisDiv",
            ListThreeColumnBillHistoryDividerMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate("arrow", ArrowAtomAdapterDelegate(isList))
        atomicDelegateManager.addDelegate("heart", HeartAtomAdapterDelegate(isList))
        atomicDelegateManager.addDelegate(
            "notificationXButton",
            NotificationCloseButtonMoleculeAdapterDelegate(isList)
        )
        // Three names share NotificationMoleculeAdapterDelegate, each with its own instance;
        // getItemType lists none of them, so their rows get the "" style category.
        atomicDelegateManager.addDelegate("notification", NotificationMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate("collapsableNotification", NotificationMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate("pollingNotification", NotificationMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate(
            "sectionFooter",
            SectionFooterMoleculeAdapterDelegate(
                isList,
                atomicFormValidator
            )
        )
        atomicDelegateManager.addDelegate(
            "sectionHeader",
            SectionHeaderMoleculeAdapterDelegate(
                isList,
                atomicFormValidator
            )
        )
        atomicDelegateManager.addDelegate("star", StarAtomAdapterDelegate(isList))
        atomicDelegateManager.addDelegate(
            "listLVImgRCAll",
            ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeAdapterDelegate(isList)
        )
        atomicDelegateManager.addDelegate(
            "imageButton",
            ImageButtonMoleculeAdapterDelegate(
                isList,
                atomicFormValidator
            )
        )
        atomicDelegateManager.addDelegate("stars", StarsMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate("listStarRating", ListStarRatingMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate("listStoreLocator", ListStoreLocatorMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate("video", VideoAtomDelegateAdapter(isList))
        atomicDelegateManager.addDelegate(
            "bgVideoImageContainer",
            BgVideoImageContainerMoleculeAdapterDelegate(
                isList,
                atomicFormValidator
            )
        )
        atomicDelegateManager.addDelegate(
            "multiDropdown",
            MultiItemDropDownEntryFieldAtomAdapterDelegate(
                isList,
                atomicFormValidator
            )
        )
        // A second name for LabelAtomAdapterDelegate, given the same action callback as the label
        // entry.
        atomicDelegateManager.addDelegate("swapMDNWithContactNameLabel", LabelAtomAdapterDelegate(isList, action))
        atomicDelegateManager.addDelegate("fios_audioPlayer", AudioAtomDelegateAdapter(isList))
        atomicDelegateManager.addDelegate("badge", BadgeDelegateAdapter(isList))
        atomicDelegateManager.addDelegate("titleLockup", TitleLockupMoleculeAdapterDelegate(isList))
        atomicDelegateManager.addDelegate("informationBannerView", WimtInfoMoleculeAdapterdelegate(isList))
        atomicDelegateManager.addDelegate("scannerLine", ScannerlineAtomAdapterDelegate(isList))
        atomicDelegateManager.addDelegate(
            "timeDropdownEntryField",
            TimeDropDownAdapterDelegate(
                isList,
                atomicFormValidator
            )
        )
        atomicDelegateManager.addDelegate("tabsListItem", TabsListItemMoleculeAdapterDelegate(isList))
        // Runs last so that every built-in name is already present when the registry is merged; a
        // registered delegate whose name matches a built-in one is skipped and logged instead of
        // replacing it. Because it is open and called from the constructor, an override in a
        // subclass runs before that subclass's own property initializers.
        updateDelegateList(isList, atomicFormValidator)

    }

    /**
     * RecyclerView's own binding calls the three-argument overload, and the override below does
     * not forward here, so this runs only when called directly. It styles the row first, then
     * binds with no payloads and no execute callback, then wires the action click.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items?.get(position)?.let { model ->
            val moleculeType = getItemType(model)
            holder.itemView.applyCommonStyles(model, moleculeType)
        }

        // With a null execute, a delegate bound through this overload has no callback to report
        // list changes through.
        atomicDelegateManager.onBindViewHolder(context!!, items!!, position, holder, null, null)
        // common on click when an action model is present
        val actionModel = items?.get(position)?.actionModel
        if (actionModel == null) {
            // In the platform View, setOnClickListener(null) still marks the view clickable, so
            // the flag is cleared after it; since holders are reused, this also drops a listener
            // left from the item the holder showed before.
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
        } else {
            // The listener reads items at the position captured now, so if rows shift without a
            // rebind the callback receives whatever model sits at that index when tapped.
            holder.itemView.setOnClickListener {
                onItemClickListener?.onItemClick(items?.get(position))
            }
            holder.itemView.isClickable = true
        }
        // Marks the whole row as one screen-reader focus unit. itemView is never null, so the let
        // always runs.
        holder.itemView?.let { ViewCompat.setScreenReaderFocusable(it, true) }
    }

    /**
     * The bind path RecyclerView uses for both full binds, with empty payloads, and partial ones.
     * Unlike the overload above, the delegate binds first, styling comes after, and execute is
     * passed so the delegate can request inserts, removals or refreshes. Then it wires either
     * selection toggling or the action click, depending on isSingleCellSelection.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        atomicDelegateManager.onBindViewHolder(context!!, items!!, position, holder, payloads, execute)
        // Styling after the delegate's bind means applyCommonStyles has the last word on any
        // itemView property that both touch.
        items?.get(position)?.let { model ->
            val moleculeType = getItemType(model)
            holder.itemView.applyCommonStyles(model, moleculeType)
        }

        // We only want to allow one cell to be selected at a time
        if (isSingleCellSelection) {
            (recyclerView?.layoutManager as NoScrollLinearLayoutManager).enableScrolling()
            // The click toggles the selection only when the molecule is selectable
            holder.itemView.setOnClickListener {
                // Scrolling was just re-enabled for this bind whatever the selection state. The
                // as? cast yields null for rows whose molecule is not a SelectableListItem, and
                // such rows ignore the tap entirely.
                val molecule = items?.get(position)?.molecule as? SelectableListItem

                molecule?.let {
                    // Tapping the already selected row deselects it, releases its view and unlocks
                    // scrolling.
                    if (it.isSelected()) {
                        (items?.get(position)?.molecule as SelectableListItem).didUnSelect()
                        // Runs after didUnSelect, so the view is handed the molecule while it
                        // already reports the unselected state.
                        releaseView(position)
                        (recyclerView?.layoutManager as NoScrollLinearLayoutManager).enableScrolling()
                    } else {
                        // unselect current selected position if user clicks/selects another cell
                        val posToUnselect = getSelectedPosition()
                        // Example: row 2 is selected and row 5 is tapped; getSelectedPosition
                        // returns 2, row 2 is unselected and released, then row 5 is selected,
                        // scrolling is disabled and row 5 is released. With nothing selected it
                        // returns -1 and only the second half runs. The as cast below cannot meet
                        // a non-selectable molecule, because getSelectedPosition only returns
                        // indexes whose molecule is a SelectableListItem.
                        if (posToUnselect != -1) {
                            (items?.get(posToUnselect)?.molecule as SelectableListItem).didUnSelect()
                            // If the previous row is off screen, releaseView finds no holder and
                            // does nothing, so only its model is unselected here.
                            releaseView(posToUnselect)
                        }

                        (items?.get(position)?.molecule as SelectableListItem).didSelect()
                        (recyclerView?.layoutManager as NoScrollLinearLayoutManager).disableScrolling()
                        // Scrolling stays locked until the selected row is tapped again or some
                        // row is rebound through this overload while selection mode is on.
                        releaseView(position)
                    }
                }
            }
        } else {
            // common on click when an action model is present
            val actionModel = items?.get(position)?.actionModel
            // Outside selection mode the handling matches the two-argument overload: clear the
            // listener and clickable flag on rows without an actionModel, otherwise report taps to
            // onItemClickListener.
            if (actionModel == null) {
                holder.itemView.setOnClickListener(null)
                holder.itemView.isClickable = false
            } else {
                // Captures position in the same way as the other overload.
                holder.itemView.setOnClickListener {
                    onItemClickListener?.onItemClick(items?.get(position))
                }
                holder.itemView.isClickable = true
            }
            // Not reached in selection mode, so selectable rows keep whatever screen-reader focus
            // setting their reused view already had.
            holder.itemView?.let { ViewCompat.setScreenReaderFocusable(it, true) }
        }
    }

    /**
     * Left empty because getHeaderLayout already binds the header view it returns.
     */
    override fun bindHeaderData(header: View?, headerPosition: Int) {}

    /**
     * Builds a header view for the sticky-header interface. It asks the manager for a holder of
     * the row's view type and binds it through the delegate directly, not through this adapter's
     * bind methods, so no execute callback, no selection handling, no clickable reset and no
     * screen-reader flag are applied. This method does not attach the returned view to the
     * RecyclerView.
     */
    override fun getHeaderLayout(headerPosition: Int, parent: ViewGroup): View {

        val holder = atomicDelegateManager.onCreateViewHolder(
            context!!,
            items!!,
            parent,
            getItemViewType(headerPosition)
        )

        // Looked up again by view type for binding; if no delegate is found for that type, the
        // holder is returned without a delegate bind and gets only styling and click wiring.
        val delegate: BaseAdapterDelegate<List<DelegateModel>>? =
            atomicDelegateManager.getDelegateForViewType(
                getItemViewType(headerPosition)
            )

        // Empty payloads, the same as RecyclerView passes for a full bind.
        delegate?.onBindViewHolder(context!!, items!!, headerPosition, holder, payloads = emptyList())

        items?.get(headerPosition)?.let { model ->
            val moleculeType = getItemType(model)
            holder.itemView.applyCommonStyles(model, moleculeType)
        }

        // common on click when an action model is present
        val actionModel = items?.get(headerPosition)?.actionModel
        // Unlike the bind methods, only the listener is changed here and the clickable flag is
        // never reset.
        if (actionModel == null) {
            holder.itemView.setOnClickListener(null)
        } else {
            holder.itemView.setOnClickListener {
                onItemClickListener?.onItemClick(items?.get(headerPosition))
            }
        }
        return holder.itemView
    }

    /**
     * Walks backwards from itemPosition, itemPosition included, to the nearest row whose molecule
     * is a sectionHeader. Example: with headers at 0 and 4, item 6 checks 6, 5 and 4 and returns
     * 4, item 4 returns 4 at once, and item 3 checks 3, 2, 1 and 0 and returns 0. With no header
     * at or above the item it returns -1. The do-while tests before decrementing, so itemPosition
     * must be a valid index; a negative one reaches items.get and throws.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var headerPosition = -1
        var position = itemPosition
        do {
            if (isHeader(position)) {
                headerPosition = position
                break
            }
            position--
        } while (position >= 0)
        return headerPosition
    }

    /**
     * Zero while items is null, so RecyclerView has no rows to bind, although the other callbacks
     * still dereference items directly.
     */
    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    /**
     * Picks the style category passed to applyCommonStyles. The class checks come first, so a
     * CarouselItemModel, ListItemModel or StackItemModel is classified by type whatever its name.
     * Otherwise a few container names map to themselves, the list-row names map to "listItem", and
     * null or any unlisted name gives "". For example "listRVBtn" yields "listItem", while
     * "headerH2" yields "". A new list-row delegate needs its name added here to get the
     * "listItem" category.
     */
    open fun getItemType(molecule: DelegateModel?): String {
        return if (molecule is CarouselItemModel)
            "carouselItem"
        else if (molecule is ListItemModel)
            "listItem"
        else if (molecule is StackItemModel)
            "stackItem"
        else
            when (molecule?.moleculeName) {
                // A null name and an unlisted one both give "", so applyCommonStyles cannot tell
                // them apart. This reads the moleculeName of the DelegateModel itself, whereas
                // getItemViewType and isHeader read the name on its molecule.
                null -> ""
                "stack" -> "stack"
                "carouselItem" -> "carouselItem"
                "stackItem" -> "stackItem"
                "headerItem" -> "headerItem"
                "footerItem" -> "footerItem"
                "listPrgBarData",
                "listPrgBarThin",
                "list3CSpdTstDiv",
                "listDvcBtnM",
                "listDvcBtnS",
                "listDvcLnkM",
                "listDvcLnkS",
                "selectAllCheckboxLabel",
                "dropDownListItem",
                "listLVCBCustom",
                "list2CTxtPrc1",
                "list2CTxtPrc2",
                "list3CHBDiv",
                "tilelet",
                "accordion_list_item",
                "list1CTxt",
                "list4CDiv",
                "listLVImg",
                "listRVBtn",
                "listRVImg",
                "listRVTgl",
                "accordionListItem",
                "listRVArwAll",
                "listRVArwBdy",
                "list4C",
                "list2CCmprEyebrowDiv",
                "list3CDataUsg",
                "list3CDataUsgDiv",
                "list3CIntData",
                "listLVCBBdy",
                "listLVNLBdy",
                "listLVRBAll",
                "listLVRBBdy",
                "listLVRBImg",
                "listLVNAll",
                "listRVLine",
                "listRVLink",
                "collectionItem",
                "list2CCmprDiv",
                "list1CTxtDiv1",
                "list1CTxtDiv2",
                "list1CTxtDiv3",
                "listNotificationAuth",
                "listRVCaretAll",
                "listLVImgRCAll",
                "list3CIntDataDiv",
                "listRVWheel",
                "list1CFWBdy",
                "listItem",
                "listLVCB",
                "list2CSbscDiv",
                "list2CDrpDrp1",
                "list3CSpdTst",
                "listLVImgAll",
                "listLVImgBdy",
                "dropdown_list_item",
                "list3CBillChg",
                "list3CBillHst",
                "list3CBillChgDiv",
                "list2CCmpr1",
                "list3CBillHisDiv" -> "listItem"

                else -> ""
            }
    }

    /**
     * Resolves the view type from the row's molecule name through the manager, which is also given
     * the whole list and the position. Rows with no molecule, or a null items list, fall back to
     * the "default" type. A molecule with a null moleculeName throws at the !! instead of falling
     * back, and an out-of-range position throws from get.
     */
    override fun getItemViewType(position: Int): Int {
        items?.get(position)?.molecule?.let {
            return atomicDelegateManager.getItemViewType(it.moleculeName!!, items!!, position)
        }
        // Logged at debug level on every call for such rows.
        Log.d(TAG, "----------------No delegate found for position $position----------------")
        // view type of the "default" delegate
        return "default".hashCode()
    }

    /**
     * Only the exact name "sectionHeader" on the row's molecule counts, and rows without a
     * molecule are never headers; getHeaderPositionForItem relies on this test.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        return items?.get(itemPosition)?.molecule?.moleculeName == "sectionHeader"
    }


    // View holder creation and attach/detach events are handed to the delegate manager

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both context and items must be non-null here; viewType is the value getItemViewType
        // produced.
        return atomicDelegateManager.onCreateViewHolder(context!!, items!!, parent, viewType)
    }


    /**
     * super runs first, and then the manager is given the holder.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        atomicDelegateManager.onViewAttachedToWindow(holder)
    }

    /**
     * Follows the same order as attach.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        atomicDelegateManager.onViewDetachedFromWindow(holder)
    }

    /**
     * Returns the index of the first row, in list order, whose molecule is a SelectableListItem
     * reporting isSelected(), or -1 when none is selected or items is null. The return inside
     * forEachIndexed leaves the whole function, because forEachIndexed is inline, so the scan
     * stops at the first match. If several rows report selected, only the first is found.
     */
    fun getSelectedPosition() : Int {
        items?.forEachIndexed { index, delegateModel ->
            (delegateModel.molecule as? SelectableListItem)?.let {
                if (it.isSelected()) {
                    return index
                }
            }
        }

        return -1
    }

    // Releases the hold on the selectable view shown at the given position.
    fun releaseView(position: Int) {
        // -1 is the no-selection value from getSelectedPosition, so callers can pass its result
        // straight in.
        if (position != -1) {
            // Only a row that is currently laid out has a holder. For an off-screen row, a null
            // recyclerView, a missing wrapper view or an empty wrapper, the chain ends and nothing
            // is released. The first child of the adapter_delegate_wrapper_view layout is taken as
            // the molecule's view.
            recyclerView?.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<LinearLayout>(
                R.id.adapter_delegate_wrapper_view
            )?.getChildAt(0)?.let {
                    // Only views implementing ReleaseSelectableViews are told, and they receive
                    // the row's molecule rather than the whole DelegateModel.
                    if (it is ReleaseSelectableViews) {
                        items?.get(position)?.molecule?.let { delegateModel ->
                            it.releaseViews(delegateModel)
                        }
                    }
                }
        }

    }

    /**
     * Merges the shared registry into this adapter's manager. Keys already present, whether built
     * in or merged earlier, are kept and only logged. Each new key's delegate has its isList and
     * atomicFormValidator overwritten with this adapter's values before it is inserted. The
     * registry hands the same object to every adapter, so the values left on a delegate are those
     * of the last adapter that merged it.
     */
    open fun updateDelegateList(isList: Boolean, atomicFormValidator: AtomicFormValidator?){
        // Add any custom delegates that need to be added. Adding with a key that's already used
        // will not override it in atomicDelegateManager, we have a Log.d message to identify if
        // a molecule that we're trying to override is already registered.
        delegates?.let {
            for (map in it) {
                if (!atomicDelegateManager.delegates.containsKey(map.key)) {
                    // These writes change the shared delegate object itself, so its fields change
                    // for every adapter already holding it.
                    map.value.isList = isList
                    map.value.atomicFormValidator = atomicFormValidator
                    // Inserted straight into the manager's delegates map instead of through
                    // addDelegate, which the built-in entries use.
                    atomicDelegateManager.delegates.put(map.key, map.value)
                } else {
                    // The built-in or previously merged delegate stays, and this message is the
                    // only sign that the registration was ignored.
                    Log.d(TAG, "----------------Molecule with name: ${map.key} is already registered in AtomicDelegateManager, library will not allow to override default molecule----------------")
                }
            }
        }
    }
}
