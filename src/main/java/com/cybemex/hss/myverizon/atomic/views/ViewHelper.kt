/*
 * Builds Android views by molecule name and provides helpers for those views once they exist. Each
 * nested ViewSupplier creates one view class, either in code or by inflating a layout, and gives
 * it default layout params. The companion's viewMap holds one supplier instance per string key.
 * Its init block fills the map when the companion is first used, and getView looks a name up,
 * builds a fresh view and attaches a form validator when the view is a FormView. Register and
 * unregister methods change that same shared map at run time. The other helpers send click and
 * checked-change events to AtomicViewModel instances for the activity and for every fragment whose
 * view tree holds the source view, and adjust padding, margins, lifecycle observers, label hero
 * values and cross-fades.
 */
package com.cybemex.hss.myverizon.atomic.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.*
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.*
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.AtomicViewModel
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.CheckedChangedLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.atoms.*
import com.cybemex.hss.myverizon.atomic.views.molecules.*
import com.cybemex.hss.myverizon.atomic.views.organisms.StackView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

class ViewHelper {

    // ViewSupplier implementation for the base Atom - LabelAtomModel
    class LabelAtomViewSupplier : ViewSupplier<View> {
        /**
         * Inflates with a null root, so Android ignores the layout_width and layout_height of the
         * XML root and the view comes back with no layout params; the apply block supplies them.
         * The `as` cast throws ClassCastException if the layout's root is not a LabelAtomView, and
         * getView catches that and returns null. This supplier is registered under both "label"
         * and "swapMDNWithContactNameLabel", so both keys build the same view class.
         */
        override fun get(context: Context): LabelAtomView? {
            return (LayoutInflater.from(context).inflate(R.layout.label_atom_view, null) as LabelAtomView)
                .apply {
                    // Plain ViewGroup.LayoutParams carry only a width and a height. When the view
                    // is added, a parent that needs its own params type, such as LinearLayout,
                    // converts them in addView and keeps these two sizes.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
        }
    }

    // ViewSupplier implementation for the base Atom - ButtonAtomModel
    class ButtonAtomViewSupplier : ViewSupplier<View> {
        /**
         * Registered under "button". It is wrapped on both axes, so a button sizes to its content
         * unless the parent stretches it.
         */
        override fun get(context: Context): ButtonAtomView? {
            return (LayoutInflater.from(context).inflate(R.layout.button_atom_view, null) as ButtonAtomView).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    // ViewSupplier implementation for the base Atom - EditTextAtomModel
    class EditTextAtomViewSupplier : ViewSupplier<View> {
        /**
         * Registered under "textField". It gets full parent width, unlike the label and button
         * above, so the input field spans its row.
         */
        override fun get(context: Context): EditTextAtomView? {
            return (LayoutInflater.from(context).inflate(R.layout.edit_text_atom_view, null) as EditTextAtomView).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "textView". It is inflated like the other XML-backed atoms, so the same
     * cast failure path through getView applies.
     */
    class TextViewAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): TextViewAtomView? {
            return (LayoutInflater.from(context).inflate(R.layout.text_view_atom_view, null) as TextViewAtomView).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "checkboxLabel". It is built directly in code rather than inflated, so no
     * layout cast can fail here, and the params are the only sizing applied.
     */
    class CheckboxLabelMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): CheckboxLabelMoleculeView? {
            return CheckboxLabelMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "footer". It takes full width so the footer container spans the screen row
     * it is placed in.
     */
    class FooterMoleculeContainerViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): FooterMoleculeContainerView? {
            return FooterMoleculeContainerView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "header". It has the same full-width, wrap-height params as the footer
     * supplier above.
     */
    class HeaderMoleculeContainerViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): HeaderMoleculeContainerView? {
            return HeaderMoleculeContainerView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "twoButtonView". The container is full width, and the width left for each
     * of its two buttons is decided inside TwoButtonMoleculeView.
     */
    class TwoButtonMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): TwoButtonMoleculeView? {
            return (TwoButtonMoleculeView(context)).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "radioButton". It is inflated from its own layout and wrapped on both axes.
     */
    class RadioButtonAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): RadioButtonAtomView? {
            return (LayoutInflater.from(context).inflate(R.layout.radio_button_atom_view, null) as RadioButtonAtomView).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "checkbox". The supplier class is spelled CheckBox but the view class is
     * CheckboxAtomView, and the layout root must be that class for the cast to succeed.
     */
    class CheckBoxAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): CheckboxAtomView? {
            return (LayoutInflater.from(context).inflate(R.layout.check_box_atom_view, null) as CheckboxAtomView).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "headerWithImage". It is a full-width header row.
     */
    class HeaderWithImageMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): HeaderWithImageMoleculeView? {
            return (HeaderWithImageMoleculeView(context)).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Still registered under "headerWithBtn" in the init block, so getView keeps building this
     * view for that key. The annotation only produces compiler warnings where the class is
     * referenced in code.
     */
    @Deprecated("HeaderMoleculeModel No longer used")
    class HeaderWithBtnMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): HeaderWithBtnMoleculeView? {
            return (HeaderWithBtnMoleculeView(context)).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "cornerLabels". It is full width so that labels set at opposite corners
     * have the whole row to span.
     */
    class CornerLabelsMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): CornerLabelsMoleculeView? {
            return CornerLabelsMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "stack". It creates a full-width StackView whose content comes from the
     * model applied later.
     */
    class StackViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): StackView? {
            return (StackView(context)).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "horizontalMolecule". It builds the same StackView class with the same
     * params as StackViewSupplier, so the "stack" and "horizontalMolecule" keys yield identical
     * fresh views here.
     */
    class HorizontalMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): StackView? {
            return (StackView(context)).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "toggle". It is inflated from its layout and wrapped on both axes.
     */
    class ToggleAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ToggleAtomView? {
            return (LayoutInflater.from(context).inflate(R.layout.toggle_atom_view, null) as ToggleAtomView).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "labelToggle". It is a full-width row, unlike the bare toggle atom.
     */
    class LabelToggleMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): LabelToggleMoleculeView? {
            return LabelToggleMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "link". It is inflated and wrapped so the link takes only its text's width.
     */
    class LinkAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): LinkAtomView? {
            return (LayoutInflater.from(context).inflate(R.layout.link_atom_view, null) as LinkAtomView).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "carousel". It is full width, while its height wraps whatever the carousel
     * content measures to.
     */
    class CarouselMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): CarouselMoleculeView? {
            return CarouselMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "actionDetailWithImage". It is a full-width row.
     */
    class ActionDetailWithImageMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ActionDetailWithImageMoleculeView? {
            return ActionDetailWithImageMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "carouselItemILC". Unlike the carousel itself it wraps its width, so each
     * item measures to its own content.
     */
    class CarouselItemIlcMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): CarouselItemILCMoleculeView? {
            return CarouselItemILCMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "twoLinkView". It is full width.
     */
    class TwoLinkMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): TwoLinkMoleculeView? {
            return TwoLinkMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "dropDown". It is full width so the selector spans its row.
     */
    class DropDownAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): DropDownAtomView? {
            return DropDownAtomView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "leftRightLabelView". It is full width so left and right labels can sit at
     * opposite edges.
     */
    class LeftRightLabelMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): LeftRightLabelMoleculeView? {
            return LeftRightLabelMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "leftRightMolecule". It has the same params as the label variant above.
     */
    class LeftRightMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): LeftRightMoleculeView? {
            return LeftRightMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "headlineBody". It wraps both axes, so the text block is only as wide as
     * its content unless the parent stretches it.
     */
    class HeadlineBodyMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): HeadlineBodyMoleculeView? {
            return HeadlineBodyMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "line". It takes full width so a divider runs edge to edge, and its height
     * wraps the line.
     */
    class LineAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): LineAtomView? {
            return LineAtomView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "headlineBodyButton". It wraps both axes like the headlineBody supplier.
     */
    class HeadlineBodyButtonMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): HeadlineBodyButtonMoleculeView? {
            return HeadlineBodyButtonMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "headlineBodyLink". It wraps both axes.
     */
    class HeadlineBodyLinkMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): HeadlineBodyLinkMoleculeView? {
            return HeadlineBodyLinkMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "caretLink". It wraps both axes.
     */
    class CaretLinkMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): CaretLinkMoleculeView? {
            return CaretLinkMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "image". It wraps both axes, so the image's own measured size decides the
     * view's size.
     */
    class ImageAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ImageAtomView? {
            return ImageAtomView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "numericCarouselIndicator". It wraps its content.
     */
    class NumericalCarouselIndicatorAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): NumericalCarouselIndicatorAtomView? {
            return NumericalCarouselIndicatorAtomView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "barsCarouselIndicator". It wraps its content, like the numeric indicator.
     */
    class BarsCarouselIndicatorAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): BarsCarouselIndicatorAtomView? {
            return BarsCarouselIndicatorAtomView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "externalLink". It wraps its content.
     */
    class ExternalLinkMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ExternalLinkMoleculeView? {
            return ExternalLinkMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under the lower-case key "webview". It wraps both axes, so the page content's
     * measured size governs its size.
     */
    class WebviewAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): WebViewAtomView? {
            return WebViewAtomView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "arrow". It is inflated with a null root like the other XML atoms, so these
     * params are the only ones it starts with.
     */
    class ArrowAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ArrowAtomView? {
            return (LayoutInflater.from(context).inflate(R.layout.arrow_atom_view, null) as ArrowAtomView).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "headlineBodyToggle". The view is generic and this supplier fixes its model
     * type argument to HeadlineBodyToggleMoleculeModel.
     */
    class HeadlineBodyToggleMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): HeadlineBodyToggleMoleculeView<HeadlineBodyToggleMoleculeModel>? {
            return HeadlineBodyToggleMoleculeView<HeadlineBodyToggleMoleculeModel>(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "dynamicHeadlineBodyToggle". It is a non-generic view with full-width
     * params.
     */
    class DynamicHeadlineBodyToggleMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): DynamicHeadlineBodyToggleMoleculeView? {
            return DynamicHeadlineBodyToggleMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "imageHeadlineBody". It is full width.
     */
    class ImageHeadlineBodyMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ImageHeadlineBodyMoleculeView? {
            return ImageHeadlineBodyMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "bgImageHeadlineBodyButton". It is full width.
     */
    class BgImageHeadlineBodyButtonMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): BgImageHeadlineBodyButtonMoleculeView? {
            return BgImageHeadlineBodyButtonMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "bgImageContainer". The type argument is fixed to
     * BgImageContainerMoleculeModel.
     */
    class BgImageContainerMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): BgImageContainerMoleculeView<BgImageContainerMoleculeModel>? {
            return BgImageContainerMoleculeView<BgImageContainerMoleculeModel>(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "container". The generic view is typed to ContainerMoleculeModel here.
     */
    class ContainerMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ContainerMoleculeView<ContainerMoleculeModel>? {
            return ContainerMoleculeView<ContainerMoleculeModel>(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "biometricLabelToggle". It is a full-width row.
     */
    class BiometricLabelToggleMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): BiometricLabelToggleMoleculeView? {
            return BiometricLabelToggleMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "dropDownListItem". It is full width.
     */
    class DropDownListItemMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): DropDownListItemMoleculeView? {
            return DropDownListItemMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "digitTextField". It wraps both axes, so each digit field is only as wide
     * as its content.
     */
    class DigitTextFieldAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): DigitTextFieldAtomView? {
            return DigitTextFieldAtomView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "headlineBodyCaretLinkImage". It is full width.
     */
    class HeadlineBodyCaretLinkImageMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): HeadlineBodyCaretLinkImageMoleculeView? {
            return HeadlineBodyCaretLinkImageMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "caretView". It is the only supplier here whose height is MATCH_PARENT, so
     * the caret stretches to its parent's height while its width wraps.
     */
    class CaretViewAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): CaretViewAtomView? {
            return (LayoutInflater.from(context).inflate(R.layout.caret_view_atom_view, null) as CaretViewAtomView).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    /**
     * Registered under "tabLayout". It is full width.
     */
    class TabLayoutAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): TabLayoutAtomView? {
            return TabLayoutAtomView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "selectAllCheckboxLabel". It is full width.
     */
    class SelectAllCheckboxLabelViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): SelectAllCheckboxLabelView? {
            return SelectAllCheckboxLabelView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "multiProgressBar". It takes full width so that bar segments share the row.
     */
    class MultiColorProgressBarAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): MultiColorProgressBarAtomView? {
            return MultiColorProgressBarAtomView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "scroller". It takes full width and wraps its height.
     */
    class ScrollingMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ScrollingMoleculeView? {
            return ScrollingMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "eyebrowHeadlineBody". It is full width.
     */
    class EyebrowHeadlineBodyMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): EyebrowHeadlineBodyMoleculeView? {
            return EyebrowHeadlineBodyMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "eyebrowHeadlineBodyLink". Unlike the variant above it wraps its width.
     */
    class EyebrowHeadlineBodyLinkMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): EyebrowHeadlineBodyLinkMoleculeView? {
            return EyebrowHeadlineBodyLinkMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "bgVideoImageContainer". The generic view is typed to
     * BgVideoImageMoleculeModel.
     */
    class BgVideoImageMoleculeSupplier : ViewSupplier<View> {
        override fun get(context: Context): BgVideoImageMoleculeView<BgVideoImageMoleculeModel>? {
            return BgVideoImageMoleculeView<BgVideoImageMoleculeModel>(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "tabBar". It is inflated, so the layout root must be a TabBarAtomView or
     * getView returns null.
     */
    class TabBarAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): TabBarAtomView? {
            return (LayoutInflater.from(context).inflate(R.layout.tab_bar_atom_view, null) as TabBarAtomView).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under the audio player key in the init block. It is full width.
     */
    class AudioAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): AudioAtomView? {
            return AudioAtomView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "doughnutChart". It is full width with wrapped height.
     */
    class DoughnutChartMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): DoughnutChartMoleculeView? {
            return DoughnutChartMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "radioBoxes". It is inflated from its own layout and given full width.
     */
    class RadioBoxesMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): RadioBoxesMoleculeView? {
            return (LayoutInflater.from(context).inflate(R.layout.radio_boxes_molecule_view, null) as RadioBoxesMoleculeView).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "notificationXButton". It wraps both axes.
     */
    class NotificationCloseButtonMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): NotificationCloseButtonMoleculeView? {
            return NotificationCloseButtonMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "navigationImageButton". It is inflated with a null root, and the params
     * below replace the XML root's size attributes, which are dropped.
     */
    class NavigationImageButtonAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): NavigationImageButtonAtomView? {
            return (LayoutInflater.from(context).inflate(
                R.layout.navigation_image_button_atom_view,
                null
            ) as NavigationImageButtonAtomView).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "navigationLabelButton". It is inflated and wrapped like the image variant.
     */
    class NavigationLabelButtonAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): NavigationLabelButtonAtomView? {
            return (LayoutInflater.from(context).inflate(
                R.layout.navigation_label_button_atom_view,
                null
            ) as NavigationLabelButtonAtomView).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "navigationBar". It is full width.
     */
    class NavigationBarMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): NavigationBarMoleculeView? {
            return NavigationBarMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "numberedList". It is full width.
     */
    class NumberedListMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): NumberedListMoleculeView? {
            return NumberedListMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "unOrderedList". The generic view is typed to UnOrderedListMoleculeModel.
     */
    class UnOrderedListMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): UnOrderedListMoleculeView<UnOrderedListMoleculeModel>? {
            return UnOrderedListMoleculeView<UnOrderedListMoleculeModel>(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "radioButtonLabel". It wraps both axes.
     */
    class RadioButtonLabelMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): RadioButtonLabelMoleculeView? {
            return RadioButtonLabelMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "accordionListItem". It is full width.
     */
    class AccordionListItemMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): AccordionListItemMoleculeView? {
            return AccordionListItemMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "progressBar". It is inflated and given full width.
     */
    class ProgressBarAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ProgressBarAtomView? {
            return (LayoutInflater.from(context).inflate(
                R.layout.progress_bar_atom_view,
                null
            ) as ProgressBarAtomView).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "notification". It is full width.
     */
    class NotificationMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): NotificationMoleculeView? {
            return NotificationMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "multiDropdown". The supplier's name differs from the view class it builds,
     * MultiItemDropDownEntryFieldAtomView.
     */
    class MultiItemDownEntryFieldAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): MultiItemDropDownEntryFieldAtomView? {
            return MultiItemDropDownEntryFieldAtomView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "star". It wraps both axes.
     */
    class StarAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): StarAtomView? {
            return StarAtomView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "stars". It wraps both axes, so the row of stars is only as wide as its
     * items.
     */
    class StarsMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): StarsMoleculeView? {
            return StarsMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "heart". It wraps both axes.
     */
    class HeartAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): HeartAtomView? {
            return HeartAtomView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "sectionFooter". It is full width.
     */
    class SectionFooterMoleculeViewSupplier:ViewSupplier<View>{
        override fun get(context: Context): SectionFooterMoleculeView? {
            return SectionFooterMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "sectionHeader". It is full width.
     */
    class SectionHeaderMoleculeViewSupplier:ViewSupplier<View>{
        override fun get(context: Context): SectionHeaderMoleculeView? {
            return SectionHeaderMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Supplier for OrderTracker
     */
    class OrderTrackerMoleculeViewSupplier : ViewSupplier<View> {
        /**
         * Registered under "orderTracker". It wraps both axes rather than taking full width.
         */
        override fun get(context: Context): OrderTrackerMoleculeView? {
            return OrderTrackerMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "tag". It wraps both axes so each tag sizes to its text.
     */
    class TagMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): TagMoleculeView? {
            return TagMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "dateDropdownEntryField". It is full width.
     */
    class DateDropDownEntryFieldAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): DateDropDownEntryFieldAtomView? {
            return DateDropDownEntryFieldAtomView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "scannerLine". It wraps both axes.
     */
    class ScannerlineAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ScannerlineAtomView? {
            return ScannerlineAtomView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "badge". It is inflated and wrapped.
     */
    class BadgeAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): BadgeAtomView? {
            return (LayoutInflater.from(context).inflate(R.layout.badge_atom_view, null) as BadgeAtomView).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "timeDropdownEntryField". It is full width like the date field.
     */
    class TimeDropDownEntryFieldSupplier : ViewSupplier<View> {
        override fun get(context: Context): TimeDropDownEntryFieldView? {
            return TimeDropDownEntryFieldView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "titleLockup". It wraps both axes.
     */
    class TitleLockupMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): TitleLockupMoleculeView? {
            return TitleLockupMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "informationBannerView". The expression body returns the same result as the
     * block-bodied suppliers.
     */
    class WimtInfoMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): WimtInfoMoleculeView? = WimtInfoMoleculeView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Registered under "listLVImg". It is a full-width list row.
     */
    class ListLeftVarIconWithRightCaretMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListLeftVarIconWithRightCaretMoleculeView? {
            return ListLeftVarIconWithRightCaretMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listLVImgAll". It is a full-width list row.
     */
    class ListLeftVariableIconAllTextLinkMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListLeftVariableIconAllTextLinkMoleculeView? {
            return ListLeftVariableIconAllTextLinkMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listLVImgRCAll". It is a full-width list row.
     */
    class ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeView? {
            return ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listLVImgBdy". The generic view is typed to its matching body-text model.
     */
    class ListLeftVariableIconWithRightCaretBodyTextMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListLeftVariableIconWithRightCaretBodyTextMoleculeView<ListLeftVariableIconWithRightCaretBodyTextMoleculeModel>? {
            return ListLeftVariableIconWithRightCaretBodyTextMoleculeView<ListLeftVariableIconWithRightCaretBodyTextMoleculeModel>(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listLVNAll". It is a full-width list row.
     */
    class ListLeftVariableNumberedListAllTextLinksMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListLeftVariableNumberedListAllTextLinksMoleculeView? {
            return ListLeftVariableNumberedListAllTextLinksMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listLVNLBdy". It is a full-width list row.
     */
    class ListLeftVariableNumberedListBodyTextMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListLeftVariableNumberedListBodyTextMoleculeView? {
            return ListLeftVariableNumberedListBodyTextMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listRVImg". It is a full-width list row.
     */
    class ListRightVariableImgMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListRightVariableImgMoleculeView? {
            return ListRightVariableImgMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "list4CDiv". It is full width so the divider spans all columns.
     */
    class ListFourColumnDataUsageDividerMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListFourColumnDataUsageDividerMoleculeView? {
            return ListFourColumnDataUsageDividerMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "list4C". It is a full-width row.
     */
    class ListFourColumnDataUsageListItemMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListFourColumnDataUsageListItemMoleculeView? {
            return ListFourColumnDataUsageListItemMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "list3CIntDataDiv". It is full width.
     */
    class ListThreeColumnInternationalDataDividerMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListThreeColumnInternationalDataDividerMoleculeView? {
            return ListThreeColumnInternationalDataDividerMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "list3CIntData". It is full width.
     */
    class ListThreeColumnInternationalDataListItemMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListThreeColumnInternationalDataListItemMoleculeView? {
            return ListThreeColumnInternationalDataListItemMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "list2CSbscDiv". It is full width.
     */
    class ListTwoColumnSubsectionDividerMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListTwoColumnSubsectionDividerMoleculeView? {
            return ListTwoColumnSubsectionDividerMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "list1CTxtDiv3". It is full width.
     */
    class ListOneColumnFullWidthTextDividerSubsectionMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListOneColumnFullWidthTextDividerSubsectionMoleculeView? {
            return ListOneColumnFullWidthTextDividerSubsectionMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under both "list1CTxt" and "listNotificationAuth". Each key holds its own
     * instance, but both build this same view class.
     */
    class ListOneColumnFullWidthTextAllTextLinkMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListOneColumnFullWidthTextAllTextLinkMoleculeView? {
            return ListOneColumnFullWidthTextAllTextLinkMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "list2CCmprDiv". It is full width.
     */
    class ListTwoColumnCompareChangesDividerMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListTwoColumnCompareChangesDividerMoleculeView? {
            return ListTwoColumnCompareChangesDividerMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "list2CCmprEyebrowDiv". It is full width.
     */
    class ListTwoColumnCompareChangesEyebrowDividerMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListTwoColumnCompareChangesEyebrowDividerMoleculeView? {
            return ListTwoColumnCompareChangesEyebrowDividerMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "list2CTxtPrc1". It is full width.
     */
    class ListTwoColumnPriceDescriptionMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListTwoColumnPriceDescriptionMoleculeView? {
            return ListTwoColumnPriceDescriptionMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "list2CTxtPrc2". It is full width.
     */
    class ListTwoColumnPriceDetailsMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListTwoColumnPriceDetailsMoleculeView? {
            return ListTwoColumnPriceDetailsMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "list1CTxtDiv1". It is full width.
     */
    class ListOneColumnTextWithWhitespaceDividerShortMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListOneColumnTextWithWhitespaceDividerShortMoleculeView? {
            return ListOneColumnTextWithWhitespaceDividerShortMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "list1CTxtDiv2". It is the companion of the "list1CTxtDiv1" divider and has
     * the same params.
     */
    class ListOneColumnTextWithWhitespaceDividerTallMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListOneColumnTextWithWhitespaceDividerTallMoleculeView? {
            return ListOneColumnTextWithWhitespaceDividerTallMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listRVCaretAll". It is a full-width row.
     */
    class ListRightVariableRightCaretAllTextAndLinksMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListRightVariableRightCaretAllTextAndLinksMoleculeView? {
            return ListRightVariableRightCaretAllTextAndLinksMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "list3CDataUsgDiv". It is full width.
     */
    class ListThreeColumnDataUsageDividerMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListThreeColumnDataUsageDividerMoleculeView? {
            return ListThreeColumnDataUsageDividerMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "list3CDataUsg". It is full width.
     */
    class ListThreeColumnDataUsageMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListThreeColumnDataUsageMoleculeView? {
            return ListThreeColumnDataUsageMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "list3CHBDiv". It is full width.
     */
    class ListThreeColumnPlanDataDividerMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListThreeColumnPlanDataDividerMoleculeView? {
            return ListThreeColumnPlanDataDividerMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listRVLine". It is a full-width row.
     */
    class ListRightVariableTotalDataMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListRightVariableTotalDataMoleculeView? {
            return ListRightVariableTotalDataMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listLVCB". It is a full-width row.
     */
    class ListLeftVariableCheckboxTextLinkMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListLeftVariableCheckboxTextLinkMoleculeView? {
            return ListLeftVariableCheckboxTextLinkMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listLVCBCustom". It has the same params as the "listLVCB" row.
     */
    class ListLeftVariableCheckboxTextLinkCustomMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListLeftVariableCheckboxTextLinkCustomMoleculeView? {
            return ListLeftVariableCheckboxTextLinkCustomMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "list1CFWBdy". It is full width.
     */
    class ListOneColumnFullWidthTextBodyTextMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListOneColumnFullWidthTextBodyTextMoleculeView? {
            return ListOneColumnFullWidthTextBodyTextMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listPrgBarData". It is full width.
     */
    class ListProgressBarDataMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListProgressBarDataMoleculeView? {
            return ListProgressBarDataMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listRVLink". The supplier name says TextLinks while the view class says
     * TextAndLinks.
     */
    class ListRightVariableTextLinkAllTextLinksMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListRightVariableTextLinkAllTextAndLinksMoleculeView? {
            return ListRightVariableTextLinkAllTextAndLinksMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listRVTgl". It is a full-width row.
     */
    class ListRightVariableToggleAllTextLinksMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListRightVariableToggleAllTextLinksMoleculeView? {
            return ListRightVariableToggleAllTextLinksMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listRVArwAll". It is a full-width row.
     */
    class ListRightVariablePriceChangeAllTextAndLinksMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListRightVariablePriceChangeAllTextAndLinksMoleculeView? {
            return ListRightVariablePriceChangeAllTextAndLinksMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listRVBtn". It is a full-width row.
     */
    class ListRightVariableButtonAllTextAndLinksMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListRightVariableButtonAllTextAndLinksMoleculeView? {
            return ListRightVariableButtonAllTextAndLinksMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listRVWheel". It is a full-width row.
     */
    class ListRightVariableTotalDataWheelMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListRightVariableTotalDataWheelMoleculeView? {
            return ListRightVariableTotalDataWheelMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "imageButton". It wraps both axes.
     */
    class ImageButtonMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ImageButtonMoleculeView? {
            return ImageButtonMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "video". It is full width with wrapped height.
     */
    class VideoAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): VideoAtomView? {
            return VideoAtomView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "wheel". Its declared return type is View? rather than WheelAtomView?, so
     * direct callers of this supplier get only a View.
     */
    class WheelAtomViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): View? = WheelAtomView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Registered under "listStoreLocator". It is full width.
     */
    class ListStoreLocatorMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListStoreLocatorMoleculeView? {
            return ListStoreLocatorMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listStarRating". It is full width.
     */
    class ListStarRatingMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListStarRatingMoleculeView? {
            return ListStarRatingMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "list3CSpdTstDiv". It is full width.
     */
    class ListThreeColumnSpeedTestDividerMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListThreeColumnSpeedTestDividerMoleculeView? {
            return ListThreeColumnSpeedTestDividerMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "list3CSpdTst". It is full width.
     */
    class ListThreeColumnSpeedTestMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListThreeColumnSpeedTestMoleculeView? {
            return ListThreeColumnSpeedTestMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "list3CBillChgDiv". It is full width.
     */
    class ListThreeColumnBillChangesDividerMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListThreeColumnBillChangesDividerMoleculeView? {
            return ListThreeColumnBillChangesDividerMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "list3CBillChg". It is full width.
     */
    class ListThreeColumnBillChangesMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListThreeColumnBillChangesMoleculeView? {
            return ListThreeColumnBillChangesMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "list3CBillHisDiv". It is full width.
     */
    class ListThreeColumnBillHistoryDividerMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListThreeColumnBillHistoryDividerMoleculeView? {
            return ListThreeColumnBillHistoryDividerMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "list3CBillHst". It is full width.
     */
    class ListThreeColumnBillHistoryMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListThreeColumnBillHistoryMoleculeView? {
            return ListThreeColumnBillHistoryMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listLVRBBdy". It is a full-width row.
     */
    class ListLeftVariableRadioButtonBodyTextMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListLeftVariableRadioButtonBodyTextMoleculeView? {
            return ListLeftVariableRadioButtonBodyTextMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listLVRBImg". It is a full-width row.
     */
    class ListLeftVariableRadioButtonAndPaymentMethodMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListLeftVariableRadioButtonAndPaymentMethodMoleculeView? {
            return ListLeftVariableRadioButtonAndPaymentMethodMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listLVCBBdy". It is a full-width row.
     */
    class ListLeftVariableCheckboxBodyTextMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListLeftVariableCheckboxBodyTextMoleculeView? {
            return ListLeftVariableCheckboxBodyTextMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listLVRBAll". It is a full-width row.
     */
    class ListLeftVariableRadioButtonAllTextLinkMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListLeftVariableRadioButtonAllTextLinkMoleculeView? {
            return ListLeftVariableRadioButtonAllTextLinkMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listRVArwBdy". It is a full-width row.
     */
    class ListRightVariablePriceChangeBodyTextMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListRightVariablePriceChangeBodyTextMoleculeView? {
            return ListRightVariablePriceChangeBodyTextMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listDvcBtnM". It is a full-width row.
     */
    class ListDeviceComplexButtonMediumMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListDeviceComplexButtonMediumMoleculeView? {
            return ListDeviceComplexButtonMediumMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listDvcBtnS". It has the same params as the medium variant.
     */
    class ListDeviceComplexButtonSmallMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListDeviceComplexButtonSmallMoleculeView? {
            return ListDeviceComplexButtonSmallMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listDvcLnkM". It is a full-width row.
     */
    class ListDeviceComplexLinkMediumMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListDeviceComplexLinkMediumMoleculeView? {
            return ListDeviceComplexLinkMediumMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listDvcLnkS". It has the same params as the medium link variant.
     */
    class ListDeviceComplexLinkSmallMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListDeviceComplexLinkSmallMoleculeView? {
            return ListDeviceComplexLinkSmallMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "list2CDrpDrp1". The supplier name says Selector while the view class says
     * Selectors.
     */
    class ListTwoColumnDropDownSelectorMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListTwoColumnDropDownSelectorsMoleculeView? {
            return ListTwoColumnDropDownSelectorsMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "list2CCmpr1". It is a full-width row.
     */
    class ListTwoColumnCompareChangesMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListTwoColumnCompareChangesMoleculeView? {
            return ListTwoColumnCompareChangesMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "listPrgBarThin". It is full width.
     */
    class ListProgressBarThinMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): ListProgressBarThinMoleculeView? {
            return ListProgressBarThinMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "radioSwatches". The layout is inflated with a null root, so the root's
     * size attributes are dropped and replaced by these params.
     */
    class RadioSwatchesMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): RadioSwatchesMoleculeView? {
            return (LayoutInflater.from(context).inflate(
                R.layout.radio_swatches_molecule_view_layout,
                null
            ) as RadioSwatchesMoleculeView).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "planLockup". It is full width.
     */
    class LockupsPlanSMLXLMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): LockupsPlanSMLXLMoleculeView? {
            return LockupsPlanSMLXLMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "planNamesLockup". It is full width.
     */
    class LockupsPlanNamesMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): LockupsPlanNamesMoleculeView? {
            return LockupsPlanNamesMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "tilelet". Setting params on a local and returning it gives the same result
     * as the apply form used elsewhere.
     */
    class TileletMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): TileletMoleculeView? {
            val tileletView = TileletMoleculeView(context)
            tileletView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return tileletView
        }
    }

    /**
     * Registered under "tabsListItem". It is the only supplier here that sets no layout params, so
     * its size comes from the parent's generateDefaultLayoutParams when it is added; in a vertical
     * LinearLayout that means full width and wrapped height.
     */
    class TabsListItemMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): TabsListItemMoleculeView? {
            return TabsListItemMoleculeView(context)
        }
    }

    /**
     * Registered under "tags". It is full width, unlike the single "tag" view, which wraps its
     * content.
     */
    class TagListsMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): TagsListMoleculeView? {
            val tagListView = TagsListMoleculeView(context)
            tagListView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return tagListView
        }
    }

    /**
     * Registered under "headerH2BtnTny". It is full width.
     */
    class HeaderH2TinyButtonBodyTextMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): HeaderH2TinyButtonBodyTextMoleculeView? {
            return HeaderH2TinyButtonBodyTextMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "headerH2Link". It is full width.
     */
    class HeadersH2LinkMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): HeadersH2LinkMoleculeView? {
            return HeadersH2LinkMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "headerH2CrtBtn". It is full width.
     */
    class HeadersH2CaretLinkMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): HeadersH2CaretLinkMoleculeView? {
            return HeadersH2CaretLinkMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "headerH1". It is full width.
     */
    class HeadersH1NoButtonsBodyTextMoleculeViewSupplier:ViewSupplier<View>{
        override fun get(context: Context): HeadersH1NoButtonsBodyTextMoleculeView? {
            return HeadersH1NoButtonsBodyTextMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "headerH2Btns". It is full width.
     */
    class HeadersH2ButtonsBodyTextMoleculeViewSupplier:ViewSupplier<View>{
        override fun get(context: Context): HeadersH2ButtonsBodyTextMoleculeView? {
            return HeadersH2ButtonsBodyTextMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "headerH2TwoRows". It is full width.
     */
    class HeadersH2PricingTwoRowsMoleculeViewSupplier:ViewSupplier<View>{
        override fun get(context: Context): HeadersH2PricingTwoRowsMoleculeView? {
            return HeadersH2PricingTwoRowsMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "headerH2". It is full width.
     */
    class HeaderH2NoButtonsBodyTextMoleculeViewSupplier : ViewSupplier<View> {
        override fun get(context: Context): HeaderH2NoButtonsBodyTextMoleculeView? {
            return HeaderH2NoButtonsBodyTextMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "headerH1Btn". It is full width.
     */
    class HeadersH1ButtonMoleculeViewSupplier:ViewSupplier<View>{
        override fun get(context: Context): HeadersH1ButtonMoleculeView? {
            return HeadersH1ButtonMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Registered under "headerH1Landing". It is full width.
     */
    class HeadersH1LandingPageHeaderMoleculeViewSupplier:ViewSupplier<View>{
        override fun get(context: Context): HeadersH1LandingPageHeaderMoleculeView? {
            return HeadersH1LandingPageHeaderMoleculeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Holds the process-wide supplier registry and the static helpers. Because the state lives in
     * the companion, every caller of getView and of the register methods shares one map.
     */
    companion object {
        /**
         * Log tag used by getView and registerViewSupplier for debug messages.
         */
        val TAG = "ViewHelper"
        /**
         * A mutable, publicly exposed registry from molecule name to supplier. Suppliers keep no
         * state, so one instance serves every getView call, and each call yields a new view. Reads
         * and writes go straight to this HashMap with no locking.
         */
        val viewMap: HashMap<String, ViewSupplier<out View?>> = HashMap()

        // Built-in suppliers, keyed by molecule name
        init {
            // The init block runs once, when the companion is first initialized, so the built-in
            // keys exist before any registerViewSupplier call. As a result registerViewSupplier
            // cannot replace a built-in key, while registerViewSuppliers overwrites it.
            viewMap["label"] = LabelAtomViewSupplier()
            viewMap["button"] = ButtonAtomViewSupplier()
            viewMap["textField"] = EditTextAtomViewSupplier()
            viewMap["textView"] = TextViewAtomViewSupplier()
            viewMap["checkboxLabel"] = CheckboxLabelMoleculeViewSupplier()
            viewMap["radioButton"] = RadioButtonAtomViewSupplier()
            viewMap["header"] = HeaderMoleculeContainerViewSupplier()
            viewMap["footer"] = FooterMoleculeContainerViewSupplier()
            viewMap["twoButtonView"] = TwoButtonMoleculeViewSupplier()
            viewMap["toggle"] = ToggleAtomViewSupplier()
            viewMap["progressBar"] = ProgressBarAtomViewSupplier()
            viewMap["webview"] = WebviewAtomViewSupplier()
            viewMap["cornerLabels"] = CornerLabelsMoleculeViewSupplier()
            // The deprecated header supplier stays reachable through this key.
            viewMap["headerWithBtn"] = HeaderWithBtnMoleculeViewSupplier()
            viewMap["headerWithImage"] = HeaderWithImageMoleculeViewSupplier()
            viewMap["stack"] = StackViewSupplier()
            viewMap["line"] = LineAtomViewSupplier()
            viewMap["arrow"] = ArrowAtomViewSupplier()
            viewMap["image"] = ImageAtomViewSupplier()
            viewMap["imageHeadlineBody"] = ImageHeadlineBodyMoleculeViewSupplier()
            viewMap["labelToggle"] = LabelToggleMoleculeViewSupplier()
            viewMap["leftRightLabelView"] = LeftRightLabelMoleculeViewSupplier()
            viewMap["headlineBody"] = HeadlineBodyMoleculeViewSupplier()
            viewMap["headlineBodyButton"] = HeadlineBodyButtonMoleculeViewSupplier()
            // This key builds the same StackView as "stack" on the line above it.
            viewMap["horizontalMolecule"] = HorizontalMoleculeViewSupplier()
            viewMap["carousel"] = CarouselMoleculeViewSupplier()
            viewMap["actionDetailWithImage"] = ActionDetailWithImageMoleculeViewSupplier()
            viewMap["link"] = LinkAtomViewSupplier()
            viewMap["scroller"] = ScrollingMoleculeViewSupplier()
            viewMap["digitTextField"] = DigitTextFieldAtomViewSupplier()
            viewMap["dropDown"] = DropDownAtomViewSupplier()
            viewMap["tabLayout"] = TabLayoutAtomViewSupplier()
            viewMap["multiProgressBar"] = MultiColorProgressBarAtomViewSupplier()
            viewMap["biometricLabelToggle"] = BiometricLabelToggleMoleculeViewSupplier()
            viewMap["dropDownListItem"] = DropDownListItemMoleculeViewSupplier()
            viewMap["leftRightMolecule"] = LeftRightMoleculeViewSupplier()
            viewMap["headlineBodyToggle"] = HeadlineBodyToggleMoleculeViewSupplier()
            viewMap["dynamicHeadlineBodyToggle"] = DynamicHeadlineBodyToggleMoleculeViewSupplier()
            viewMap["checkbox"] = CheckBoxAtomViewSupplier()
            viewMap["numberedList"] = NumberedListMoleculeViewSupplier()
            viewMap["unOrderedList"] = UnOrderedListMoleculeViewSupplier()
            viewMap["headlineBodyCaretLinkImage"] = HeadlineBodyCaretLinkImageMoleculeViewSupplier()
            viewMap["radioButtonLabel"] = RadioButtonLabelMoleculeViewSupplier()
            viewMap["caretLink"] = CaretLinkMoleculeViewSupplier()
            viewMap["accordionListItem"] = AccordionListItemMoleculeViewSupplier()
            viewMap["listLVImg"] = ListLeftVarIconWithRightCaretMoleculeViewSupplier()
            viewMap["listRVImg"] = ListRightVariableImgMoleculeViewSupplier()
            viewMap["eyebrowHeadlineBodyLink"] = EyebrowHeadlineBodyLinkMoleculeViewSupplier()
            viewMap["eyebrowHeadlineBody"] = EyebrowHeadlineBodyMoleculeViewSupplier()
            viewMap["listLVCB"] = ListLeftVariableCheckboxTextLinkMoleculeViewSupplier()
            viewMap["list1CTxt"] = ListOneColumnFullWidthTextAllTextLinkMoleculeViewSupplier()
            // A second key for the same row class as "list1CTxt", each holding its own supplier
            // instance.
            viewMap["listNotificationAuth"] = ListOneColumnFullWidthTextAllTextLinkMoleculeViewSupplier()
            viewMap["tilelet"] = TileletMoleculeViewSupplier()
            viewMap["listPrgBarData"] = ListProgressBarDataMoleculeViewSupplier()
            viewMap["selectAllCheckboxLabel"] = SelectAllCheckboxLabelViewSupplier()
            viewMap["listLVRBImg"] = ListLeftVariableRadioButtonAndPaymentMethodMoleculeViewSupplier()
            viewMap["list4CDiv"] = ListFourColumnDataUsageDividerMoleculeViewSupplier()
            viewMap["list2CCmpr1"] = ListTwoColumnCompareChangesMoleculeViewSupplier()
            viewMap["listRVTgl"] = ListRightVariableToggleAllTextLinksMoleculeViewSupplier()
            viewMap["list2CTxtPrc2"] = ListTwoColumnPriceDetailsMoleculeViewSupplier()
            viewMap["list2CTxtPrc1"] = ListTwoColumnPriceDescriptionMoleculeViewSupplier()
            viewMap["list1CTxtDiv3"] = ListOneColumnFullWidthTextDividerSubsectionMoleculeViewSupplier()
            viewMap["list2CCmprEyebrowDiv"] = ListTwoColumnCompareChangesEyebrowDividerMoleculeViewSupplier()
            viewMap["listLVCBCustom"] = ListLeftVariableCheckboxTextLinkCustomMoleculeViewSupplier()
            viewMap["list1CFWBdy"] = ListOneColumnFullWidthTextBodyTextMoleculeViewSupplier()
            viewMap["listRVLink"] = ListRightVariableTextLinkAllTextLinksMoleculeViewSupplier()
            viewMap["list1CTxtDiv1"] = ListOneColumnTextWithWhitespaceDividerShortMoleculeViewSupplier()
            viewMap["list2CCmprDiv"] = ListTwoColumnCompareChangesDividerMoleculeViewSupplier()
            viewMap["listRVBtn"] = ListRightVariableButtonAllTextAndLinksMoleculeViewSupplier()
            viewMap["list1CTxtDiv2"] = ListOneColumnTextWithWhitespaceDividerTallMoleculeViewSupplier()
            viewMap["listRVLine"] = ListRightVariableTotalDataMoleculeViewSupplier()
            viewMap["list4C"] = ListFourColumnDataUsageListItemMoleculeViewSupplier()
            viewMap["list3CBillChgDiv"] = ListThreeColumnBillChangesDividerMoleculeViewSupplier()
            viewMap["list3CDataUsgDiv"] = ListThreeColumnDataUsageDividerMoleculeViewSupplier()
            viewMap["list3CSpdTstDiv"] = ListThreeColumnSpeedTestDividerMoleculeViewSupplier()
            viewMap["list2CSbscDiv"] = ListTwoColumnSubsectionDividerMoleculeViewSupplier()
            viewMap["bgImageHeadlineBodyButton"] = BgImageHeadlineBodyButtonMoleculeViewSupplier()
            viewMap["listLVRBBdy"] = ListLeftVariableRadioButtonBodyTextMoleculeViewSupplier()
            viewMap["wheel"] = WheelAtomViewSupplier()
            viewMap["doughnutChart"] = DoughnutChartMoleculeViewSupplier()
            viewMap["headlineBodyLink"] = HeadlineBodyLinkMoleculeViewSupplier()
            viewMap["radioBoxes"] = RadioBoxesMoleculeViewSupplier()
            viewMap["list3CIntData"] = ListThreeColumnInternationalDataListItemMoleculeViewSupplier()
            viewMap["list3CIntDataDiv"] = ListThreeColumnInternationalDataDividerMoleculeViewSupplier()
            viewMap["radioSwatches"] = RadioSwatchesMoleculeViewSupplier()
            viewMap["listLVCBBdy"] = ListLeftVariableCheckboxBodyTextMoleculeViewSupplier()
            viewMap["listRVArwBdy"] = ListRightVariablePriceChangeBodyTextMoleculeViewSupplier()
            viewMap["listRVArwAll"] = ListRightVariablePriceChangeAllTextAndLinksMoleculeViewSupplier()
            viewMap["listDvcBtnM"] = ListDeviceComplexButtonMediumMoleculeViewSupplier()
            viewMap["container"] = ContainerMoleculeViewSupplier()
            viewMap["list3CDataUsg"] = ListThreeColumnDataUsageMoleculeViewSupplier()
            viewMap["listDvcBtnS"] = ListDeviceComplexButtonSmallMoleculeViewSupplier()
            viewMap["listDvcLnkM"] = ListDeviceComplexLinkMediumMoleculeViewSupplier()
            viewMap["listDvcLnkS"] = ListDeviceComplexLinkSmallMoleculeViewSupplier()
            viewMap["twoLinkView"] = TwoLinkMoleculeViewSupplier()
            viewMap["bgImageContainer"] = BgImageContainerMoleculeViewSupplier()
            viewMap["list2CDrpDrp1"] = ListTwoColumnDropDownSelectorMoleculeViewSupplier()
            viewMap["numericCarouselIndicator"] = NumericalCarouselIndicatorAtomViewSupplier()
            viewMap["barsCarouselIndicator"] = BarsCarouselIndicatorAtomViewSupplier()
            viewMap["externalLink"] = ExternalLinkMoleculeViewSupplier()
            viewMap["listLVRBAll"] = ListLeftVariableRadioButtonAllTextLinkMoleculeViewSupplier()
            viewMap["list3CHBDiv"] = ListThreeColumnPlanDataDividerMoleculeViewSupplier()
            viewMap["listPrgBarThin"] = ListProgressBarThinMoleculeViewSupplier()
            viewMap["caretView"] = CaretViewAtomViewSupplier()
            viewMap["listLVImgAll"] = ListLeftVariableIconAllTextLinkMoleculeViewSupplier()
            viewMap["tabBar"] = TabBarAtomViewSupplier()
            viewMap["navigationImageButton"] = NavigationImageButtonAtomViewSupplier()
            viewMap["navigationBar"] = NavigationBarMoleculeViewSupplier()
            viewMap["navigationLabelButton"] = NavigationLabelButtonAtomViewSupplier()
            viewMap["tag"] = TagMoleculeViewSupplier()
            viewMap["tags"] = TagListsMoleculeViewSupplier()
            viewMap["headerH2"] = HeaderH2NoButtonsBodyTextMoleculeViewSupplier()
            viewMap["listLVNAll"] = ListLeftVariableNumberedListAllTextLinksMoleculeViewSupplier()
            viewMap["listLVImgBdy"] = ListLeftVariableIconWithRightCaretBodyTextMoleculeViewSupplier()
            viewMap["headerH2Btns"] = HeadersH2ButtonsBodyTextMoleculeViewSupplier()
            viewMap["headerH2BtnTny"] = HeaderH2TinyButtonBodyTextMoleculeViewSupplier()
            viewMap["carouselItemILC"] = CarouselItemIlcMoleculeViewSupplier()
            viewMap["headerH1Btn"] = HeadersH1ButtonMoleculeViewSupplier()
            viewMap["headerH1Landing"] = HeadersH1LandingPageHeaderMoleculeViewSupplier()
            viewMap["listLVNLBdy"] = ListLeftVariableNumberedListBodyTextMoleculeViewSupplier()
            viewMap["headerH2TwoRows"] = HeadersH2PricingTwoRowsMoleculeViewSupplier()
            viewMap["orderTracker"] = OrderTrackerMoleculeViewSupplier()
            viewMap["headerH2CrtBtn"] = HeadersH2CaretLinkMoleculeViewSupplier()
            viewMap["headerH2Link"] = HeadersH2LinkMoleculeViewSupplier()
            viewMap["headerH1"] = HeadersH1NoButtonsBodyTextMoleculeViewSupplier()
            viewMap["listRVWheel"] = ListRightVariableTotalDataWheelMoleculeViewSupplier()
            viewMap["dateDropdownEntryField"] = DateDropDownEntryFieldAtomViewSupplier()
            viewMap["planNamesLockup"] = LockupsPlanNamesMoleculeViewSupplier()
            viewMap["planLockup"] = LockupsPlanSMLXLMoleculeViewSupplier()
            viewMap["listRVCaretAll"] = ListRightVariableRightCaretAllTextAndLinksMoleculeViewSupplier()
            viewMap["list3CBillHst"] = ListThreeColumnBillHistoryMoleculeViewSupplier()
            viewMap["list3CBillChg"] = ListThreeColumnBillChangesMoleculeViewSupplier()
            viewMap["list3CSpdTst"] = ListThreeColumnSpeedTestMoleculeViewSupplier()
            viewMap["list3CBillHisDiv"] = ListThreeColumnBillHistoryDividerMoleculeViewSupplier()
            viewMap["heart"] = HeartAtomViewSupplier()
            viewMap["notificationXButton"] = NotificationCloseButtonMoleculeViewSupplier()
            viewMap["notification"] = NotificationMoleculeViewSupplier()
            viewMap["sectionFooter"] = SectionFooterMoleculeViewSupplier()
            viewMap["sectionHeader"] = SectionHeaderMoleculeViewSupplier()
            viewMap["star"] = StarAtomViewSupplier()
            viewMap["listLVImgRCAll"] = ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeViewSupplier()
            viewMap["stars"] = StarsMoleculeViewSupplier()
            viewMap["listStarRating"] = ListStarRatingMoleculeViewSupplier()
            viewMap["imageButton"] = ImageButtonMoleculeViewSupplier()
            viewMap["listStoreLocator"] = ListStoreLocatorMoleculeViewSupplier()
            viewMap["video"] = VideoAtomViewSupplier()
            viewMap["bgVideoImageContainer"] = BgVideoImageMoleculeSupplier()
            viewMap["multiDropdown"] = MultiItemDownEntryFieldAtomViewSupplier()
            // Shares LabelAtomViewSupplier with "label", so this key produces a plain label view.
            viewMap["swapMDNWithContactNameLabel"] = LabelAtomViewSupplier()
            viewMap["fios_audioPlayer"] = AudioAtomViewSupplier()
            viewMap["badge"] = BadgeAtomViewSupplier()
            viewMap["timeDropdownEntryField"] = TimeDropDownEntryFieldSupplier()
            viewMap["titleLockup"] = TitleLockupMoleculeViewSupplier()
            viewMap["scannerLine"] = ScannerlineAtomViewSupplier()
            viewMap["informationBannerView"] = WimtInfoMoleculeViewSupplier()
            viewMap["tabsListItem"] = TabsListItemMoleculeViewSupplier()
        }

        /**
         * Returns null when the name is null, unregistered, or when building the view throws. The
         * caller gets a new view with only default layout params; styling and data are applied
         * separately, for example through applyStyles.
         */
        fun getView(moleculeName: String?, context: Context, atomicFormValidator: AtomicFormValidator? = null): View? {
            var view: View? = null
            try {
                // No null key is ever stored, because registration takes a non-null String, so a
                // null name finds nothing and the method returns null.
                val supplier = viewMap[moleculeName]
                if (supplier != null) {
                    view = supplier.get(context)
                    // The validator is attached only when one is passed and the built view
                    // implements FormView; any other view is returned without it.
                    if (atomicFormValidator != null && view is FormView) {
                        view.atomicFormValidator = atomicFormValidator
                    }
                }
            } catch (ex: Exception) {
                // Any exception, including a ClassCastException from an inflated layout, is caught
                // and logged at debug level. If it happens after the view was built, for example
                // while setting the validator, the built view is still returned.
                Log.d(TAG, "Got exception during getView ${ex.message}")
            }
            return view
        }

        /**
         * The cast to StyleApplier<BaseModel> is checked only against StyleApplier, because
         * generics are erased at run time. The model must therefore be of the type that the view's
         * applyStyle expects. Views that do not implement StyleApplier are left unchanged.
         */
        fun applyStyles(view: View, model: BaseModel) {
            (view as? StyleApplier<BaseModel>)?.applyStyle(model)
        }

        /**
         * Delivers a click to every AtomicViewModel whose owner contains the clicked view. For a
         * view inside child fragment C of parent fragment P, the activity model, P's model and C's
         * model each receive the same object, so one click can reach several observers. It sets
         * values synchronously, so it must run on the main thread.
         */
        fun updateLiveData(context: Context, liveDataObject: ClickLiveDataObject) {
            // Any other context, such as an application context or a plain ContextWrapper, makes
            // the call a no-op.
            if (context is FragmentActivity) {
                liveDataObject.view?.let { view ->
                    // First check with Android View
                    if (isViewChildOfContainer(context.findViewById(android.R.id.content), view)) {
                        // ViewModelProvider(activity) returns the activity-scoped instance,
                        // creating one on first use. Assigning value dispatches to active
                        // observers immediately.
                        ViewModelProvider(context)
                            .get(AtomicViewModel::class.java)
                            .clickLiveData.value = liveDataObject
                    }

                    // Only fragments of the activity's own manager are visited here. Nested
                    // fragments are reached through updateLiveDataForClickChildFragments.
                    val childFragments: MutableList<Fragment> = context.supportFragmentManager.fragments
                    childFragments.forEach { fragment ->

                        //First Fragment View check
                        if (fragment.isAdded) {
                            // A fragment without a view, or whose view is not a ViewGroup, yields
                            // null here, and isViewChildOfContainer returns false for null.
                            if (isViewChildOfContainer(fragment.view as? ViewGroup?, view)) {
                                ViewModelProvider(fragment)
                                    .get(AtomicViewModel::class.java)
                                    .clickLiveData.value = liveDataObject
                            }

                            if (fragment.isAdded) {
                                // The recursion always starts at each added top-level fragment,
                                // even when that fragment's view did not contain the clicked view.
                                updateLiveDataForClickChildFragments(
                                    view,
                                    liveDataObject, fragment.childFragmentManager
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * The same routing as the click updateLiveData, but it uses postValue, so it can be called
         * off the main thread. Values arrive on the main thread later, and if several posts happen
         * before dispatch, observers see only the last one.
         */
        fun updateWebViewLiveData(context: Context, liveDataObject: ClickLiveDataObject) {
            if (context is FragmentActivity) {
                liveDataObject.view?.let { view ->
                    // First check with Android View
                    if (isViewChildOfContainer(context.findViewById(android.R.id.content), view)) {
                        // postValue queues delivery instead of dispatching now, so observers run
                        // after this method returns.
                        ViewModelProvider(context)
                            .get(AtomicViewModel::class.java)
                            .clickLiveData.postValue(liveDataObject)
                    }

                    val childFragments: MutableList<Fragment> = context.supportFragmentManager.fragments
                    childFragments.forEach { fragment ->

                        //First Fragment View check
                        if (fragment.isAdded) {
                            if (isViewChildOfContainer(fragment.view as? ViewGroup?, view)) {
                                ViewModelProvider(fragment)
                                    .get(AtomicViewModel::class.java)
                                    .clickLiveData.postValue(liveDataObject)
                            }

                            if (fragment.isAdded) {
                                updateWebViewLiveDataForChildFragments(
                                    view,
                                    liveDataObject, fragment.childFragmentManager
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * The checked-change counterpart of the click updateLiveData. It writes
         * checkedChangedLiveData on the activity model and on every fragment model whose view
         * contains the source view, synchronously, on the main thread.
         */
        fun updateLiveData(context: Context, checkedChangedLiveDataObject: CheckedChangedLiveDataObject) {
            if (context is FragmentActivity) {
                checkedChangedLiveDataObject.view?.let { view ->
                    // First check with Android View
                    if (isViewChildOfContainer(context.findViewById(android.R.id.content), view)) {
                        // Activity-scoped delivery, applied before any fragment is visited.
                        ViewModelProvider(context)
                            .get(AtomicViewModel::class.java)
                            .checkedChangedLiveData.value = checkedChangedLiveDataObject
                    }

                    // Top-level fragments first; deeper levels are handled by
                    // updateCheckedChangedChildFragments.
                    val childFragments: MutableList<Fragment> = context.supportFragmentManager.fragments
                    childFragments.forEach { fragment ->

                        //First Fragment View check
                        if (fragment.isAdded) {
                            // A fragment whose view does not contain the source view is skipped
                            // for delivery, but its children are still searched below.
                            if (isViewChildOfContainer(fragment.view as? ViewGroup?, view)) {
                                ViewModelProvider(fragment)
                                    .get(AtomicViewModel::class.java)
                                    .checkedChangedLiveData.value = checkedChangedLiveDataObject
                            }

                            if (fragment.isAdded) {
                                // The search descends into the child manager of every added
                                // fragment, whether or not the parent contained the view.
                                updateCheckedChangedChildFragments(
                                    view,
                                    checkedChangedLiveDataObject, fragment.childFragmentManager
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Walks one FragmentManager level depth-first, delivering the click to each added fragment
         * whose view contains the source view and then recursing into that fragment's children.
         * Fragments that are not added are skipped together with their whole subtree.
         */
        private fun updateLiveDataForClickChildFragments(
            view: View,
            liveDataObject: ClickLiveDataObject,
            fragmentManager: FragmentManager
        ) {
            val childFragments: MutableList<Fragment> = fragmentManager.fragments
            childFragments.forEach { fragment ->
                if (fragment.isAdded) {
                    if (isViewChildOfContainer(fragment.view as? ViewGroup?, view)) {
                        ViewModelProvider(fragment)
                            .get(AtomicViewModel::class.java)
                            .clickLiveData.value = liveDataObject
                    }
                    // The non-empty check ends the recursion at leaf fragments. Recursion into an
                    // empty manager would only iterate an empty list.
                    if (fragment.isAdded && fragment.childFragmentManager.fragments.isNotEmpty()) {

                        updateLiveDataForClickChildFragments(
                            view,
                            liveDataObject,
                            fragment.childFragmentManager
                        )
                    }
                }
            }
        }

        /**
         * The checked-change version of the recursive fragment walk, with the same rule for added
         * fragments and the same depth-first order.
         */
        private fun updateCheckedChangedChildFragments(
            view: View,
            checkedChangedLiveDataObject: CheckedChangedLiveDataObject,
            fragmentManager: FragmentManager
        ) {
            val childFragments: MutableList<Fragment> = fragmentManager.fragments
            childFragments.forEach { fragment ->
                if (fragment.isAdded) {
                    if (isViewChildOfContainer(fragment.view as? ViewGroup?, view)) {
                        ViewModelProvider(fragment)
                            .get(AtomicViewModel::class.java)
                            .checkedChangedLiveData.value = checkedChangedLiveDataObject
                    }
                    if (fragment.isAdded && fragment.childFragmentManager.fragments.isNotEmpty()) {

                        updateCheckedChangedChildFragments(
                            view,
                            checkedChangedLiveDataObject,
                            fragment.childFragmentManager
                        )
                    }
                }
            }
        }

        /**
         * The postValue version of the recursive fragment walk, used by updateWebViewLiveData so
         * that nested deliveries are also posted rather than set.
         */
        private fun updateWebViewLiveDataForChildFragments(
            view: View,
            liveDataObject: ClickLiveDataObject,
            fragmentManager: FragmentManager
        ) {
            val childFragments: MutableList<Fragment> = fragmentManager.fragments
            childFragments.forEach { fragment ->
                if (fragment.isAdded) {
                    if (isViewChildOfContainer(fragment.view as? ViewGroup?, view)) {
                        ViewModelProvider(fragment)
                            .get(AtomicViewModel::class.java)
                            .clickLiveData.postValue(liveDataObject)
                    }
                    if (fragment.isAdded && fragment.childFragmentManager.fragments.isNotEmpty()) {

                        updateWebViewLiveDataForChildFragments(
                            view,
                            liveDataObject,
                            fragment.childFragmentManager
                        )
                    }
                }
            }
        }

        /**
         * Returns true when requiredChild is anywhere below viewGroup, not only a direct child, by
         * depth-first search. The viewGroup itself does not count as its own child, and a null
         * argument gives false. Example: content → LinearLayout → Button gives true for the Button
         * when starting from content. Each call walks up to the whole subtree.
         */
        fun isViewChildOfContainer(viewGroup: ViewGroup?, requiredChild: View?): Boolean {
            viewGroup?.let { view ->
                requiredChild?.let { child ->
                    (0 until view.childCount)
                        .forEach { index ->

                            val childAt = view.getChildAt(index)

                            // The search descends into nested groups first and returns as soon as
                            // a deeper match is found. A match at any depth makes the method
                            // return true.
                            if (childAt is ViewGroup && isViewChildOfContainer(childAt, child)) {
                                return true
                            }
                            // View does not override equals, so this is an identity test on the
                            // instance.
                            if (childAt == child) {
                                return true
                            }
                        }
                }
            }

            // Reached when the subtree is exhausted or either argument is null.
            return false
        }

        // Registers every LifecycleObserver in the view tree with the given lifecycle
        fun registerLifeCyclerObserverViews(view: View?, lifecycle: Lifecycle) {
            // A null view is a no-op, which also lets callers pass an optional root.
            if (view == null) {
                return
            }

            // Recurse into the children of a ViewGroup
            if (view is ViewGroup) {
                // Children are registered before their parent (post-order), so in a subtree
                // observers are added from the leaves up.
                view.forEach { child ->
                    registerLifeCyclerObserverViews(child, lifecycle)
                }
            }

            // Only views that implement LifecycleObserver are added. The lifecycle brings each new
            // observer up to its current state as it is added.
            if (view is LifecycleObserver) {
                lifecycle.addObserver(view)
            }
        }

        /**
         * Sets top padding to 0 on the first child whose visibility is VISIBLE and leaves every
         * other child unchanged. Example: children [GONE, INVISIBLE, VISIBLE, VISIBLE] change only
         * index 2. An empty container, or one with no visible child, is left as is. Start, end and
         * bottom padding are kept.
         */
        fun removeFirstViewTopPadding(container: ViewGroup) {
            (0 until container.childCount).forEach { index ->
                container.getChildAt(index).let { child ->
                    if (child.visibility != View.VISIBLE) {
                        // return@forEach only skips to the next index; it acts like continue.
                        return@forEach
                    }
                    child.setPaddingRelative(
                            child.paddingStart,
                            0,
                            child.paddingEnd,
                            child.paddingBottom
                    )
                    // A bare return exits removeFirstViewTopPadding itself, so at most one child
                    // is changed.
                    return
                }
            }
        }

        /**
         * Zeroes the top margin of the first VISIBLE child, skipping GONE and INVISIBLE ones.
         * Views from the suppliers here start with plain ViewGroup.LayoutParams, so this only
         * takes effect once a parent has converted them to MarginLayoutParams, as LinearLayout
         * does in addView.
         */
        fun removeFirstViewTopMargin(container: ViewGroup) {
            (0 until container.childCount).forEach { index ->
                container.getChildAt(index).let { child ->
                    if (child.visibility != View.VISIBLE) {
                        // As in the padding helper, this moves on to the next child and does not
                        // leave the method.
                        return@forEach
                    }
                    (child.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        // Changing the params object directly does not request a layout by itself,
                        // so the new margin shows on the next layout pass.
                        it.topMargin = 0
                    }
                    // The method stops at the first visible child even when its params had no
                    // margins to change.
                    return
                }
            }
        }

        /**
         * Adds a supplier only if the name is free. The first registration wins, and a duplicate
         * is logged and ignored, so built-in keys from the init block cannot be replaced this way;
         * use unregisterViewSupplier first.
         */
        fun registerViewSupplier(name: String, viewSupplier: ViewSupplier<out View?>) {
            if (!viewMap.containsKey(name)) {
                viewMap[name] = viewSupplier
            } else {
                // A duplicate name is only logged at debug level, and the caller gets no error or
                // return value.
                Log.d(TAG, "----------------ViewSupplier with name: $name is already registered----------------")
            }
        }

        /**
         * Unlike registerViewSupplier, this overwrites existing entries, built-in ones included.
         * An empty map returns early; its loop would otherwise just run zero times.
         */
        fun registerViewSuppliers(viewMap: Map<String, ViewSupplier<out View?>>) {
            if (viewMap.isEmpty()) {
                return
            }

            // The parameter has the same name as the companion field, so the companion map has to
            // be written through Companion.viewMap.
            viewMap.entries.forEach { map ->
                Companion.viewMap[map.key] = map.value
            }
        }

        /**
         * Removing an unknown name is a no-op. After a built-in name is removed, getView returns
         * null for it until something registers it again.
         */
        fun unregisterViewSupplier(name: String) {
            viewMap.remove(name)
        }

        /**
         * Sets the default label's hero to 0 only when none of the other labels has a hero.
         * Example: (d, a.hero = null, b.hero = 2) returns early and leaves d as is; (d, null,
         * a.hero = null) sets d.hero = 0. With no varargs, d.hero becomes 0. A null default is
         * ignored.
         */
        fun assignHeroFromLabelAtomModels(
            defaultLabelAtomModel: LabelAtomModel?,
            vararg labelArrayList: LabelAtomModel?
        ) {
            labelArrayList.forEach {
                // Null entries in the array are skipped by the safe call. The first non-null hero
                // ends the method, so d is not touched.
                if (it?.hero != null) {
                    return
                }
            }

            // Reached only when no entry had a hero. This overwrites any hero d already had.
            defaultLabelAtomModel?.hero = 0
        }

        /**
         * Fades fadeIn from 0 to 1 while fadeOut goes from its current alpha to 0, both over the
         * same duration in milliseconds. fadeOut is set to GONE when its animation ends, so it
         * stops taking layout space only after it has fully faded.
         */
        fun crossFadeViews(fadeIn: View, fadeOut: View, duration: Long) {
            // Alpha is reset to 0 before the view is made visible, so it starts invisible even if
            // an earlier fade left it at another value.
            fadeIn.alpha = 0f
            fadeIn.visibility = View.VISIBLE
            // A view's animate() returns the same ViewPropertyAnimator each time, and that object
            // keeps its listener. If this view was the fadeOut of an earlier cross-fade, it still
            // holds the listener that sets it GONE, and setListener(null) stops that listener from
            // hiding it when this fade-in ends.
            fadeIn.animate()
                .alpha(1f)
                .setDuration(duration)
                .setListener(null)
            // fadeOut keeps alpha 0 afterwards. A later cross-fade that brings it back in resets
            // its alpha and visibility first, so nothing else needs to undo this.
            fadeOut.animate()
                .alpha(0f)
                .setDuration(duration)
                .setListener(object : AnimatorListenerAdapter() {
                    // The visibility change waits for the end of the animation, because setting
                    // GONE at the start would hide the view immediately with no fade.
                    override fun onAnimationEnd(animation: Animator) {
                        fadeOut.visibility = View.GONE
                    }
                })
        }
    }

    /**
     * Factory contract used by viewMap. Implementations override get with a narrower return type,
     * which Kotlin allows for covariant returns, and the map stores them as ViewSupplier<out
     * View?>.
     */
    interface ViewSupplier<T> {
        /**
         * Returns a nullable T, and getView treats null as "no view". The suppliers shown here
         * return a non-null view or throw.
         */
        fun get(context: Context): T?
    }
}
