/*
 * Renders a LabelAtomModel as a text link on top of TextLinkView. linkType picks one of two modes.
 * "standAlone" makes the whole view one clickable link. "inline" underlines each "action"
 * attribute-style range of the text and gives each range its own click handler. Both modes send
 * clicks to ViewHelper.updateLiveData wrapped in a ClickLiveDataObject that carries the action
 * model. The structure callbacks set the current text again before delegating, and the
 * accessibility and touch overrides invoke the first ClickableSpan directly.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewStructure
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.vds.ui.textlink.TextLinkView

class LinkAtomView : TextLinkView, StyleApplier<LabelAtomModel> {
   constructor(mContext: Context): super(mContext)

   constructor(mContext: Context, attribute: AttributeSet): super(mContext, attribute)

   constructor(mContext: Context, attribute: AttributeSet, style: Int):
           super(mContext, attribute, style)

   /**
    * A null linkType, or any value other than "standAlone" or "inline", leaves only the common
    * styles, visibility and content description applied.
    */
   override fun applyStyle(model: LabelAtomModel) {
      applyCommonStyles(model)

      visibility = model.visibility
      model.accessibilityText?.let {
         contentDescription = it
      }

      model.linkType?.let { linkType ->
         if (linkType == "standAlone") {
            // A null text hides the view and returns before the tag and the listener are set. An
            // empty text skips link styling but still reaches them.
            model.text?.let { str ->
               if(str.isNotEmpty()) {
                  val sizeType = model.size
                  addTextLinkStyle(
                     Utils.getSurface(model.commonPropModel.inverted),
                     str,
                     linkType,
                     sizeType
                  )
               }
            } ?: run {
               visibility = View.GONE
               return
            }

            // The tag falls back to -1 when hero is null.
            tag = model.hero ?: -1

            if (!model.enabled)
               disableText(true)

            // enabled is read when the click happens, not when the listener is set. Only the first
            // attribute style's action is sent, and with no attribute styles a click does nothing.
            setOnClickListener { _ ->
               if(model.enabled && !model.attributeStyles.isNullOrEmpty()) {
                  val attrModel = model.attributeStyles?.get(0)
                  ViewHelper.updateLiveData(context,
                     ClickLiveDataObject(this, attrModel?.actionModel))
               }
            }
         } else if (linkType == "inline") {
            // Unlike standalone mode, a null text is styled as an empty string instead of hiding
            // the view.
            val str = model.text ?: ""
            val sizeType = model.size
            addTextLinkStyle(
               Utils.getSurface(model.commonPropModel.inverted),
               str,
               linkType,
               sizeType
            )

            if (!model.enabled)
               disableText(true)

            if(null != model.attributeStyles && !model.attributeStyles.isNullOrEmpty()) {
               for(i in model.attributeStyles!!.indices) {
                  val attrModel = model.attributeStyles?.get(i)
                  val obj1 = attrModel?.location
                  val obj2 = attrModel?.length

                  if (null != model.text && null != attrModel && null != obj1 && null != obj2) {
                     // A range is used only if location + length fits in the text; for example,
                     // location 4 and length 6 need a text length of at least 10. "image" styles
                     // pass this check but still get no handler, because only "action" gets one.
                     if (obj2 + obj1 <= model.text!!.length || attrModel.type == "image") {
                        if(attrModel.type == "action") {
                           // Passes the style's index, its start location and an end computed as
                           // location + length.
                           super.setUnderlineForInline(i, obj1, obj2 + obj1) {
                              _ ->
                              ViewHelper.updateLiveData(context,
                                 ClickLiveDataObject(this, attrModel.actionModel))
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Each of the four structure callbacks writes the current text back through setText, using an
    * empty string when it is null, before the superclass builds the structure.
    */
   override fun onProvideAutofillStructure(structure: ViewStructure?, flags: Int) {
      setText(text ?: "")

      super.onProvideAutofillStructure(structure, flags)
   }

   override fun onProvideAutofillVirtualStructure(structure: ViewStructure?, flags: Int) {
      setText(text ?: "")

      super.onProvideAutofillVirtualStructure(structure, flags)
   }

   override fun onProvideStructure(structure: ViewStructure?) {
      setText(text ?: "")

      super.onProvideStructure(structure)
   }

   override fun onProvideVirtualStructure(structure: ViewStructure?) {
      setText(text ?: "")

      super.onProvideVirtualStructure(structure)
   }

   override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
      when (event.eventType) {
         AccessibilityEvent.TYPE_VIEW_CLICKED,
         AccessibilityEvent.TYPE_VIEW_LONG_CLICKED -> {
            // An accessibility click or long click fires only the first ClickableSpan, and only
            // when the text is a SpannableString and links are clickable; the superclass call
            // still runs afterwards.
            if (text is SpannableString && linksClickable) {
               val spannableText = text as Spannable
               val spans = spannableText.getSpans(0, text.length,
                  ClickableSpan::class.java)

               if (spans.isNotEmpty()) {
                  spans[0].onClick(this)
               }
            }

            super.onInitializeAccessibilityEvent(event)
         }
         else -> super.onInitializeAccessibilityEvent(event)
      }
   }

   override fun onTouchEvent(event: MotionEvent): Boolean {
      val action = event.action
      val am =
         context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
      var ret = false

      // With accessibility enabled, DOWN and UP on spannable text stay here and never reach the
      // superclass's touch handling. Only UP fires the first span, so one tap gives one click.
      // Other actions, and every touch while accessibility is off, go to the superclass.
      if (am.isEnabled &&
         (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) &&
         text is SpannableString) {

         if(linksClickable) {
            val spannableText = text as Spannable
            val spans = spannableText.getSpans(
               0, text.length,
               ClickableSpan::class.java
            )

            if (spans.isNotEmpty() && action == MotionEvent.ACTION_UP) {
               spans[0].onClick(this)
            }
         }
         // The event is consumed whenever accessibility handles it here
         ret = true
      } else {
         ret = super.onTouchEvent(event)
      }

      return ret
   }
}
