/*
 * Builds a vertical list of filter rows from a ConfigFilterMoleculeModel. Text items become bold
 * header labels, and every other item becomes a row holding a checkbox and a label, with child
 * rows indented. Each item's checked state is seeded from AppSessionFilter and then kept in the
 * item model objects themselves. A checkbox change writes into its item, and
 * handleCheckboxInteraction then cascades: "all" pushes its state to every non-text item, a parent
 * pushes its state to its children, and child or simple changes roll up into the parent and then
 * into the tri-state "all" box. Checkbox views are looked up by fieldKey, and every programmatic
 * update detaches the listener kept in the view's tag, so a cascade does not start another one.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import com.pelvatix.fintech.atomic.commands.actioncommands.AppSessionFilter
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.models.molecules.ConfigCheckboxVisualState
import com.pelvatix.fintech.atomic.models.molecules.ConfigFilterItemModel
import com.pelvatix.fintech.atomic.models.molecules.ConfigFilterItemType
import com.pelvatix.fintech.atomic.models.molecules.ConfigFilterMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.FontStyle
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

/**
 * Acts as a FormView so its validator can be handed to the atom views it creates, and as a
 * StyleApplier so the model drives a full rebuild.
 */
class ConfigFilterMoleculeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), StyleApplier<ConfigFilterMoleculeModel>, FormView {
    /**
     * Passed to every label and checkbox created in populateFilterViews, so it has to be set
     * before applyStyle for those views to receive it.
     */
    override var atomicFormValidator: AtomicFormValidator? = null

    /**
     * The item objects in this model are changed in place as the user clicks, so after applyStyle
     * the model, not the views, holds the current checked and visual states.
     */
    private var model: ConfigFilterMoleculeModel? = null
    /**
     * Keyed by fieldKey. Items without a key are never registered, so cascades cannot reach their
     * views. If two items share a key, the later view replaces the earlier one.
     */
    private val checkboxViews = mutableMapOf<String, FTCheckboxAtomView>()
    private lateinit var localDataStore: LocalDataStore

    init {
        initView(context)
    }

    /**
     * Order matters here. Rows are rebuilt first, which resets every state from the session
     * values. Each parent is then derived from its children, and "all" is computed last because it
     * reads the parents' states. For example, a parent whose children are CHECKED and UNCHECKED
     * becomes INDETERMINATE, and "all" then becomes INDETERMINATE as well.
     */
    override fun applyStyle(model: ConfigFilterMoleculeModel) {
        this.model = model
        applyCommonStyles(model)
        populateFilterViews()

        val initialUIState = model.filterItems
        for (i in initialUIState.filter { it.type == ConfigFilterItemType.parent }) {
            val parentKey = i.fieldKey
            if (parentKey != null) {
                // propagate is false so that "all" is not recomputed once per parent. The single
                // call that follows does it after every parent has settled.
                updateParentState(parentKey, false)
            }
        }
        updateAllCheckboxesStates()
    }

    private fun initView(context: Context) {
        orientation = VERTICAL
        localDataStore = LocalDataStore.getInstance(context)
    }

    private fun populateFilterViews() {
        // Clearing both the child views and the key map lets applyStyle run again without
        // duplicating rows or leaving stale views reachable by key.
        removeAllViews()
        checkboxViews.clear()
        val currentModel = model ?: return

        currentModel.filterItems.forEach { itemModel ->

            itemModel.getInitialCheckState()
            when (itemModel.type) {
                ConfigFilterItemType.text -> {
                    val v = ViewHelper.getView(
                        "label", context, atomicFormValidator
                    )
                    // The "label" view from ViewHelper must be a LabelAtomView; any other type
                    // throws a ClassCastException here.
                    val labelView = v as LabelAtomView
                    val labelModel = LabelAtomModel().apply {
                        (text) = itemModel.text
                        fontStyle = FontStyle.BOLDMICRO.toString()

                    }
                    labelView.applyStyle(labelModel)
                    labelView.setPaddingRelative(
                        0, Utils.convertDIPToPixels(context, 12f).toInt(),
                        0, Utils.convertDIPToPixels(context, 12f).toInt()
                    )

                    // Reports "Header" as the class name in the accessibility node info. Together
                    // with the focus settings below, this makes the section title reachable as its
                    // own element.
                    ViewCompat.setAccessibilityDelegate(labelView, object : AccessibilityDelegateCompat() {
                            override fun onInitializeAccessibilityNodeInfo(
                                host: View, info: AccessibilityNodeInfoCompat
                            ) {
                                super.onInitializeAccessibilityNodeInfo(host, info)
                                info.className = "Header"
                            }
                        })
                    labelView.isFocusable = true
                    labelView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES

                    addView(labelView)
                }

                // All four checkbox kinds share this row layout. Only child rows differ, with 32dp
                // of start padding; setPaddingRelative keeps that indent on the correct side in
                // right-to-left layouts.
                ConfigFilterItemType.all, ConfigFilterItemType.simple, ConfigFilterItemType.parent, ConfigFilterItemType.child -> {
                    val rowLayout = LinearLayout(context).apply {
                        orientation = HORIZONTAL
                        gravity = Gravity.CENTER_VERTICAL
                        if (itemModel.type == ConfigFilterItemType.child) {
                            setPaddingRelative(Utils.convertDIPToPixels(this.context, 32f).toInt(), 0, 0, 0)
                        }
                    }

                    val v = ViewHelper.getView(
                        "ftCheckbox", context, atomicFormValidator
                    )
                    val checkboxView = v as FTCheckboxAtomView
                    checkboxView.applyStyle(itemModel)
                    checkboxView.isVisible = true

                    // Registration by key is what lets the cascades, and the refreshes of parents
                    // and "all", find this checkbox later.
                    itemModel.fieldKey?.let { key ->
                        checkboxViews[key] = checkboxView
                    }

                    // The lambda captures this exact itemModel instance, so every change is
                    // written into the entry inside model.filterItems.
                    val listener =  CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                            handleCheckChanged(itemModel, this@ConfigFilterMoleculeView, buttonView, isChecked)

                    }
                    checkboxView.setOnCheckedChangeListener(listener)
                    // The listener is kept in the tag because the sync code must remove it and put
                    // it back, and CompoundButton offers no getter for it. If the tag is replaced
                    // with anything else, the restore step gets null and the checkbox stops
                    // reacting.
                    checkboxView.tag = listener

                    // Draws the model's seeded state, including the indeterminate look for parent
                    // and "all" items, onto the new checkbox.
                    updateCheckboxVisualState(checkboxView, itemModel)

                    val v2 = ViewHelper.getView(
                        "label", context, atomicFormValidator
                    )
                    val labelView = v2 as LabelAtomView
                    val labelModel = LabelAtomModel().apply {
                        (text) = itemModel.text
                        fontStyle = FontStyle.REGULARBODYLARGE.toString()
                    }
                    labelView.applyStyle(labelModel)

                    rowLayout.addView(checkboxView)
                    rowLayout.addView(labelView)

                    // Tapping anywhere on the row toggles the checkbox. That fires the listener
                    // and its cascade, and then asks the validator to recheck the form.
                    rowLayout.setOnClickListener {
                        checkboxView.toggle()
                        checkboxView.atomicFormValidator?.validateFields()
                    }

                    addView(rowLayout)
                }

                else -> {}
            }
        }
    }

    /**
     * The old visual state is read before it is overwritten, because handleCheckboxInteraction
     * needs to know whether the box was indeterminate. In every shown call, view is this instance.
     */
    private fun handleCheckChanged(
        itemModel: ConfigFilterItemModel,
        view: ConfigFilterMoleculeView,
        buttonView: CompoundButton,
        isChecked:Boolean
    ){
            val oldVisualState = itemModel.visualState
            itemModel.isChecked = isChecked
            itemModel.visualState = if (isChecked) ConfigCheckboxVisualState.CHECKED else ConfigCheckboxVisualState.UNCHECKED
            view.handleCheckboxInteraction(itemModel, oldVisualState)
    }

    private fun handleCheckboxInteraction(
        interactedItemModel: ConfigFilterItemModel,
        visualStateBeforeClick: ConfigCheckboxVisualState
    ) {
        // Items without a fieldKey get no cascade at all, and are not even redrawn.
        val itemKey = interactedItemModel.fieldKey ?: return

        // A parent or "all" checkbox clicked while indeterminate ends up checked rather than unchecked.
        if ((interactedItemModel.type == ConfigFilterItemType.parent || interactedItemModel.type == ConfigFilterItemType.all)) {
            // Example: a parent with children CHECKED and UNCHECKED is INDETERMINATE with
            // isChecked true. The tap toggles it to false, which handleCheckChanged maps to
            // UNCHECKED, and this rule turns it into CHECKED instead.
            if (visualStateBeforeClick == ConfigCheckboxVisualState.INDETERMINATE && interactedItemModel.visualState == ConfigCheckboxVisualState.UNCHECKED) {
                interactedItemModel.isChecked = true
                interactedItemModel.visualState = ConfigCheckboxVisualState.CHECKED
            }
        }
        // Redraws the clicked box so that a rewrite from the rule above, for example to CHECKED,
        // becomes visible.
        checkboxViews[itemKey]?.let { checkboxView ->
            updateCheckboxVisualState(checkboxView, interactedItemModel)
        }

        when (interactedItemModel.type) {
            // Copies both flags to every non-text item, including children, with listeners
            // detached so that no item starts its own cascade. Because everything now matches
            // "all", no roll-up is needed afterwards.
            ConfigFilterItemType.all -> {
                model?.filterItems?.forEach { itemInList ->
                    // Skip text items and the "all" checkbox itself.
                    if (itemInList.type != ConfigFilterItemType.text && itemInList.fieldKey != itemKey) {

                        if (itemInList.isChecked != interactedItemModel.isChecked) {
                            itemInList.isChecked = interactedItemModel.isChecked // Sync with "all" checkbox
                        }
                        if (itemInList.visualState != interactedItemModel.visualState) {
                            // Sync the visual state with the "all" checkbox
                            itemInList.visualState = interactedItemModel.visualState
                        }

                        // Update the corresponding CheckboxAtomView in the UI
                        checkboxViews[itemInList.fieldKey]?.let { checkboxView ->
                            // Detach the listener while syncing so the update doesn't trigger it
                            val listener = checkboxView.tag as? CompoundButton.OnCheckedChangeListener
                            checkboxView.setOnCheckedChangeListener(null)
                            updateCheckboxVisualState(
                                checkboxView,
                                itemInList
                            ) // itemInList holds the correct target state
                            checkboxView.setOnCheckedChangeListener(listener)
                        }
                    }
                }
            }

            // A simple item has no parent, so only the "all" box needs to be recomputed.
            ConfigFilterItemType.simple -> {
                updateAllCheckboxesStates()
            }

            // Pushes the parent's state to each child whose parentFieldKey matches, then
            // recomputes "all", since the parent's state counts toward it.
            ConfigFilterItemType.parent -> {
                model?.filterItems?.forEach { itemInList ->
                    if (itemInList.type == ConfigFilterItemType.child && itemInList.parentFieldKey == itemKey) {

                        if (itemInList.isChecked != interactedItemModel.isChecked) {
                            itemInList.isChecked = interactedItemModel.isChecked // Sync with Parent checkbox
                        }
                        if (itemInList.visualState != interactedItemModel.visualState) {
                            itemInList.visualState = interactedItemModel.visualState
                        }

                        checkboxViews[itemInList.fieldKey]?.let { checkboxView ->
                            // Detach the listener while syncing so the update doesn't trigger it
                            val listener = checkboxView.tag as? CompoundButton.OnCheckedChangeListener
                            checkboxView.setOnCheckedChangeListener(null)
                            updateCheckboxVisualState(checkboxView, itemInList)
                            checkboxView.setOnCheckedChangeListener(listener)
                        }
                    }
                }
                updateAllCheckboxesStates()
            }

            // Recomputes the parent first, which updates "all" only if the parent changed, and
            // then always recomputes "all" as well.
            ConfigFilterItemType.child -> {
                interactedItemModel.parentFieldKey?.let { parentKey ->
                    updateParentState(parentKey)
                }
                updateAllCheckboxesStates()
            }
            else -> { /* No-op for text or unknown types */
            }
        }
    }

    /**
     * Derives the "all" box from the simple and parent items only; children count only through
     * their parent's state. It does nothing if the model has no "all" item.
     */
    private fun updateAllCheckboxesStates() {
        val currentModel = model ?: return
        val allItems = currentModel.filterItems ?: return

        val allCheckboxModelItem = allItems.firstOrNull { it.type == ConfigFilterItemType.all }
            ?: return

        val siblingItems = allItems.filter {
            it.type == ConfigFilterItemType.simple || it.type == ConfigFilterItemType.parent
        }

        val oldAllCheckboxVisualState = allCheckboxModelItem.visualState
        val oldAllCheckboxIsChecked = allCheckboxModelItem.isChecked

        // With no simple or parent items to summarize, "all" falls back to unchecked, and the view
        // is redrawn only if something changed.
        if (siblingItems.isEmpty()) {
            allCheckboxModelItem.visualState = ConfigCheckboxVisualState.UNCHECKED
            allCheckboxModelItem.isChecked = false
            if (oldAllCheckboxVisualState != allCheckboxModelItem.visualState || oldAllCheckboxIsChecked != allCheckboxModelItem.isChecked) {
                updateAllCheckboxViewSpecial(allCheckboxModelItem)
            }
            return
        }

        val allSiblingsAreChecked =
            siblingItems.all { it.visualState == ConfigCheckboxVisualState.CHECKED }
        val anySiblingIsIndeterminate =
            siblingItems.any { it.visualState == ConfigCheckboxVisualState.INDETERMINATE }
        val anySiblingIsNotUnchecked =
            siblingItems.any { it.visualState != ConfigCheckboxVisualState.UNCHECKED }


        // Example: siblings CHECKED and UNCHECKED give INDETERMINATE, two UNCHECKED give
        // UNCHECKED, and two CHECKED give CHECKED. Any indeterminate sibling is also "not
        // unchecked", so the second flag alone decides the middle case.
        val newAllCheckboxVisualState = when {
            allSiblingsAreChecked -> ConfigCheckboxVisualState.CHECKED
            !(anySiblingIsIndeterminate || anySiblingIsNotUnchecked) -> ConfigCheckboxVisualState.UNCHECKED
            else -> ConfigCheckboxVisualState.INDETERMINATE
        }

        // An indeterminate box is kept checked underneath. That is why the next tap reports
        // unchecked, and why the rule in handleCheckboxInteraction turns that tap into CHECKED.
        val newAllCheckboxIsChecked =
            (newAllCheckboxVisualState == ConfigCheckboxVisualState.CHECKED || newAllCheckboxVisualState == ConfigCheckboxVisualState.INDETERMINATE)

        // The view is touched only when a value actually changes, which avoids needless redraws.
        if (allCheckboxModelItem.visualState != newAllCheckboxVisualState || allCheckboxModelItem.isChecked != newAllCheckboxIsChecked) {
            allCheckboxModelItem.visualState = newAllCheckboxVisualState
            allCheckboxModelItem.isChecked = newAllCheckboxIsChecked
            updateAllCheckboxViewSpecial(allCheckboxModelItem)
        }
    }

    /**
     * Redraws the "all" box with its listener removed, so the change made by code is not treated
     * as a click that would push its state to every item.
     */
    private fun updateAllCheckboxViewSpecial(allCheckboxModelItem: ConfigFilterItemModel) {
        checkboxViews[allCheckboxModelItem.fieldKey]?.let { allCheckboxView ->
            val originalListener = allCheckboxView.tag as? CompoundButton.OnCheckedChangeListener
            allCheckboxView.setOnCheckedChangeListener(null) // Prevent listener during UI update

            updateCheckboxVisualState(allCheckboxView, allCheckboxModelItem)

            allCheckboxView.setOnCheckedChangeListener(originalListener) // Restore listener
        }
    }

    /**
     * Renders an item's model state onto a checkbox. Child and simple boxes are never shown as
     * indeterminate. For parent and "all" boxes, INDETERMINATE only sets the indeterminate flag
     * and leaves isChecked as it is.
     */
    private fun updateCheckboxVisualState(
        checkboxView: FTCheckboxAtomView,
        itemModel: ConfigFilterItemModel
    ) {
        val visualState = itemModel.visualState
        val isChecked = itemModel.isChecked

        if (itemModel.type == ConfigFilterItemType.child || itemModel.type == ConfigFilterItemType.simple) {
            checkboxView.setIndeterminate(false) // Children and Simple checkboxes can only be CHECKED or UNCHECKED
            // isChecked is assigned only when it differs, so a checkbox that already matches does
            // not fire its change listener.
            if (checkboxView.isChecked != isChecked) {
                checkboxView.isChecked = isChecked == true
            }
        } else { // For "all" and "parent" types
            when (visualState) {
                ConfigCheckboxVisualState.CHECKED -> {
                    checkboxView.setIndeterminate(false)
                    if (checkboxView.isChecked != isChecked) checkboxView.isChecked = isChecked == true
                }
                ConfigCheckboxVisualState.UNCHECKED -> {
                    checkboxView.setIndeterminate(false)
                    if (checkboxView.isChecked != isChecked) checkboxView.isChecked = isChecked == true
                }
                ConfigCheckboxVisualState.INDETERMINATE -> {
                    checkboxView.setIndeterminate(true)
                }
                else -> { // Any other state just syncs the checked flag
                    checkboxView.setIndeterminate(false)
                    if (checkboxView.isChecked != isChecked) checkboxView.isChecked = isChecked == true
                }
            }
        }
    }


    /**
     * Applies the same tri-state rule as "all" to one parent. For example, children CHECKED,
     * CHECKED and UNCHECKED give INDETERMINATE with isChecked true. propagate controls whether
     * "all" is refreshed afterwards.
     */
    private fun updateParentState(parentKey: String, propagate: Boolean = true) {
        val currentModel = model ?: return
        val allItems = currentModel.filterItems ?: return

        val parentModelItem = allItems.firstOrNull {
            it.fieldKey == parentKey && it.type == ConfigFilterItemType.parent
        } ?: return

        // Both the parent key and the child type must match, so a non-child item that carries a
        // parentFieldKey is ignored.
        val children = allItems.filter {
            it.parentFieldKey == parentKey && it.type == ConfigFilterItemType.child
        }

        val oldParentVisualState = parentModelItem.visualState
        val oldParentIsChecked = parentModelItem.isChecked

        // A parent without children keeps its state, because there is nothing to derive it from.
        if (children.isEmpty()) {
            // A parent without children keeps its state; only 'all' may need refreshing.
            if (propagate) {
                updateAllCheckboxesStates()
            }
            return
        }

        val allChildrenChecked =
            children.all { it.visualState == ConfigCheckboxVisualState.CHECKED }
        val anyChildIndeterminate = children.any { it.visualState == ConfigCheckboxVisualState.INDETERMINATE }
        val anyChildChecked =
            children.any { it.visualState == ConfigCheckboxVisualState.CHECKED }

        val newParentVisualState = when {
            allChildrenChecked -> ConfigCheckboxVisualState.CHECKED
            !(anyChildIndeterminate || anyChildChecked) -> ConfigCheckboxVisualState.UNCHECKED
            else -> ConfigCheckboxVisualState.INDETERMINATE
        }

        val newParentIsChecked =
            (newParentVisualState == ConfigCheckboxVisualState.CHECKED || newParentVisualState == ConfigCheckboxVisualState.INDETERMINATE)

        // The parent checkbox is redrawn, and "all" refreshed, only when the derived state
        // actually differs from what was stored.
        if (parentModelItem.visualState != newParentVisualState || parentModelItem.isChecked != newParentIsChecked) {
            parentModelItem.visualState = newParentVisualState
            parentModelItem.isChecked = newParentIsChecked

            checkboxViews[parentKey]?.let { parentCheckboxView ->
                val listener = parentCheckboxView.tag as? CompoundButton.OnCheckedChangeListener
                // With the listener detached, this redraw cannot be taken for a parent click that
                // would overwrite its children.
                parentCheckboxView.setOnCheckedChangeListener(null)
                updateCheckboxVisualState(parentCheckboxView, parentModelItem)
                parentCheckboxView.setOnCheckedChangeListener(listener)
            }

            if (propagate) {
                updateAllCheckboxesStates() // Propagate change to 'all'
            }
        }
    } 

    /**
     * A member extension, so it can be called only inside this view. A missing session entry or a
     * null fieldKey defaults to checked, and visualState is set only to CHECKED or UNCHECKED.
     * Parents are corrected later in applyStyle.
     */
    fun ConfigFilterItemModel.getInitialCheckState() {
        val key = fieldKey
        val isChecked: Boolean = if (key != null) {
            AppSessionFilter.filterValues[key] ?: true
        } else {
            true
        }
        this.isChecked = isChecked
        this.visualState = if (isChecked) ConfigCheckboxVisualState.CHECKED
        else ConfigCheckboxVisualState.UNCHECKED
    }
}
