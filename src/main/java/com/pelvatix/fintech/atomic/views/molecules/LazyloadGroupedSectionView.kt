/*
 * Shows a placeholder image until content arrives and, once the view is laid out, fires the
 * model's lazy-load action in the background. Every constructor calls initView, which inflates the
 * layout, binds the image and content views and hides the content. applyStyle picks the
 * placeholder image and registers a one-shot layout listener. That listener posts the action as a
 * click through live data unless the model says it has already fired. updateContent later makes
 * the content view visible.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.pelvatix.fintech.atomic.models.molecules.LazyloadGroupedSectionModel
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView

class LazyloadGroupedSectionView : FrameLayout, StyleApplier<LazyloadGroupedSectionModel> {

    constructor (context: Context) : super(context) {
        initView()
    }
    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.lazyload_grouped_section, this, true)

        imageView = findViewById(R.id.initial_image)
        contentView = findViewById(R.id.new_content)
        contentView.visibility = View.GONE
    }

    override fun applyStyle(model: LazyloadGroupedSectionModel) {
        // Both checks use the same test. When it is true, initialState is a fresh ImageAtomModel,
        // so the defaults set below never modify the model's own initialState.
        val initialState = if (model.initialState == null || model.initialState?.image.isNullOrEmpty()) {
            ImageAtomModel()
        } else {
            model.initialState!!
        }

        if (model.initialState == null || model.initialState?.image.isNullOrEmpty()) {
            initialState.moleculeName = "image"
            initialState.image = "single_card_skeleton_loader"
            initialState.imageFormat = "gif"
        }

        imageView.applyStyle(initialState)

        viewTreeObserver?.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first means the action is posted at most once per
                    // applyStyle call, on the first layout pass.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (!model.lazyActionFired) {
                        // The action is flagged as background before it is posted.
                        model.action?.background = true
                        ViewHelper.updateLiveData(
                            context,
                            ClickLiveDataObject(this@LazyloadGroupedSectionView, model.action)
                        )
                    }
                }
            }

        )
    }

    fun updateContent(data: Any) {
        contentView.visibility = View.VISIBLE
    }

    /**
     * Both are set in initView, which each constructor calls, so they are ready before applyStyle
     * or updateContent runs.
     */
    lateinit var imageView: ImageAtomView
    lateinit var contentView: View
}
