/*
 * Shared view-sizing behaviour that an implementer mixes in by supplying its Resources and the
 * view ids to treat as headers or to skip. performNecessaryAdjustments walks a root view with
 * traverseViewTree, which hands each text view to DefaultOnViewItemActionHandler. That handler
 * picks a header or body size and calls setTextSize, which only shrinks text unless forced.
 * Margin, padding and minimum-size changes go to ViewAdjustmentUtils, with dimension resource ids
 * turned into whole pixels through getDimension.
 */
package com.android.mcafee.ui

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.android.mcafee.framework.R

interface ViewAdjustmentHandler {

    fun getViewResource(): Resources
    fun getHeaderIdListToResizeTextViewSize(): List<Int>
    fun getExcludedListFromResizeTextViewSize(): List<Int> = emptyList()

    fun getScreenDensity(): Float {
        return getViewResource().displayMetrics.density
    }

    fun adjustLayoutParam(aView: View, heightWidthAdjustFactor: Float = 0.7f): Boolean =
        ViewAdjustmentUtils.adjustLayoutParam(aView, heightWidthAdjustFactor)

    fun adjustMarginAndPadding(
        aView: View, marginTopDimen: Int = -1,
        marginBottomDimen: Int = -1, padding: ViewAdjustmentUtils.Padding? = null
    ) {
        val margin = ViewAdjustmentUtils.Margin.Builder().apply {
            // Only positive resource ids are applied, so the -1 defaults leave that side unset in
            // the built Margin; for example, passing only marginTopDimen sets the top and leaves
            // the bottom untouched.
            if (marginTopDimen > 0) setTop(getDimension(marginTopDimen))
            if (marginBottomDimen > 0) setBottom(getDimension(marginBottomDimen))
        }.build()
        adjustMarginAndPadding(aView, margin, padding)
    }

    fun adjustMarginAndPadding(
        aView: View, margin: ViewAdjustmentUtils.Margin?,
        padding: ViewAdjustmentUtils.Padding? = null
    ) {
        ViewAdjustmentUtils.adjustMarginAndPadding(aView, margin, padding)
    }

    /** Bottom padding from the dimension id that [getPadding] gives, margins left unchanged. */
    fun adjustMarginAndPadding(view: View, padding: Int) {
        adjustMarginAndPadding(view, null, ViewAdjustmentUtils.Padding.Builder().setBottom(getDimension(padding)).build())
    }

    fun adjustMinHeightAndWidth(aView: View, heightWidthAdjustFactor: Float = 0.7f) {
        ViewAdjustmentUtils.adjustMinHeightAndWidth(aView, heightWidthAdjustFactor)
    }

    fun adjustTextSize(rootView: View) {
        traverseViewTree(
            rootView, DefaultOnViewItemActionHandler(
                this,
                  getHeaderIdListToResizeTextViewSize(),
                getExcludedListFromResizeTextViewSize()
            )
        )
    }

    fun adjustViewForChromeOS() {

    }

    /**
     * The when has one branch per PaddingFor value, so adding an enum value makes this fail to
     * compile until it is mapped to a dimension id.
     */
    fun getPadding(paddingFor: PaddingFor): Int {
        return when (paddingFor) {
            PaddingFor.BOTTOM -> R.dimen.dimen_24dp
        }
    }

    /**
     * Resources.getDimension returns pixels as a float, and toInt truncates, so 24.6 px becomes
     * 24.
     */
    fun getDimension(dimResId: Int): Int {
        return getViewResource().getDimension(dimResId).toInt()
    }

    fun getScreenSize(): ViewAdjustmentUtils.ScreenSize =
        ViewAdjustmentUtils.getScreenSize(getViewResource())


    /**
     * True only for the LARGE and XLARGE buckets; every other ScreenSize counts as not larger.
     */
    fun isScreenLarger(): Boolean {
        return when(getScreenSize()){
          ViewAdjustmentUtils.ScreenSize.XLARGE,
          ViewAdjustmentUtils.ScreenSize.LARGE -> true
          else -> false
        }
    }

    fun onHandleEditText(editView: EditText) { }

    /**
     * A null root skips text resizing, but adjustViewForChromeOS is still called; its default body
     * does nothing.
     */
    fun performNecessaryAdjustments(rootView: View?) {
        rootView?.let { rv ->
            adjustTextSize(rv)
        }
        adjustViewForChromeOS()
    }

    /**
     * Converts pixels to sp with the font-scaled density, for example 42 px at scaledDensity 3
     * gives 14 sp.
     */
    fun pixelsToSp(px: Float): Float = px / getViewResource().displayMetrics.scaledDensity

    fun setBodyTextSize(textView: TextView, textSizeInSP: Float =
        getViewResource().getDimension(R.dimen.textSize_14sp), forceSet: Boolean = false) {
        setTextSize(textView, textSizeInSP, forceSet)
    }

    fun setBodyTextSize(textViewList: List<TextView>, textSizeInSP: Float =
        getViewResource().getDimension(R.dimen.textSize_14sp), forceSet: Boolean = false) {
        textViewList.forEach {
            setTextSize(it, textSizeInSP, forceSet)
        }
    }

    fun setHeaderTextSize(textView: TextView, textSizeInSP: Float =
        getViewResource().getDimension(R.dimen.textSize_20sp), forceSet: Boolean = false) {
        setTextSize(textView, textSizeInSP, forceSet)
    }

    fun setHeaderTextSize(textViewList: List<TextView>, textSizeInSP: Float =
        getViewResource().getDimension(R.dimen.textSize_20sp), forceSet: Boolean = false) {
        textViewList.forEach {
            setTextSize(it, textSizeInSP, forceSet)
        }
    }

    fun setTextSize(textView: TextView, textSizeInSP: Float, forceSet: Boolean = false) {
        // Without forceSet the size only ever goes down: text currently 42 px at scaledDensity 3
        // is 14 sp, so a request of 12 applies while a request of 20 leaves it unchanged.
        if (forceSet || textSizeInSP < pixelsToSp(textView.textSize)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeInSP)
        }
    }

    /**
     * Iterative walk with an explicit stack, so deep layouts cannot overflow the call stack. Child
     * text views are handled as soon as their parent is visited, and child groups are pushed to be
     * expanded later. The root itself is handled directly when it is a text view.
     */
    fun traverseViewTree(view: View, handler: OnViewItemActionHandler) {
        val viewStack = mutableListOf<View>()
        var currentView: View? = view
        while (currentView != null) {
            when (currentView) {
                is ViewGroup -> {
                    currentView.apply {
                        for (i in 0 until childCount) {
                            getChildAt(i)?.apply {
                                when (this) {
                                    is TextView -> handler.onHandle(this)
                                    is EditText -> handler.onHandle(this)
                                    is ViewGroup -> viewStack.add(this)
                                }
                            }
                        }
                    }
                }
                is TextView -> handler.onHandle(currentView)
                is EditText -> handler.onHandle(currentView)
            }
            // Pops the most recently pushed group, so the order is last-in first-out: if a root
            // has child groups B then C, C is expanded before B. The loop ends when the stack is
            // empty.
            currentView = viewStack.run {
                if (size > 0) {
                    removeAt(size - 1)
                } else {
                    null
                }
            }
        }
    }

    interface OnViewItemActionHandler {
        fun onHandle(editView: EditText) { }
        fun onHandle(textView: TextView)
    }

    class DefaultOnViewItemActionHandler(
        private val viewAdjustmentHandler: ViewAdjustmentHandler,
        private val headerIdList: List<Int>,
        private val excludeList: List<Int> = emptyList()
    ) : OnViewItemActionHandler {

        override fun onHandle(editView: EditText) {
            viewAdjustmentHandler.onHandleEditText(editView)
            viewAdjustmentHandler.setBodyTextSize(editView)
        }

        /**
         * The exclusion check comes first, so an id found in both lists is left alone rather than
         * getting header sizing.
         */
        override fun onHandle(textView: TextView) {
            if (excludeList.contains(textView.id)) {
                return
            }
            // Views without an id, or with an id not in headerIdList, get the body default size.
            if (headerIdList.contains(textView.id)) {
                viewAdjustmentHandler.setHeaderTextSize(textView)
            } else {
                viewAdjustmentHandler.setBodyTextSize(textView)
            }
        }
    }

    enum class PaddingFor {
        BOTTOM
    }
}
