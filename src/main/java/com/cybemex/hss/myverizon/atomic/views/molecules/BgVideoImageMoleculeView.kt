package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.cybemex.hss.myverizon.atomic.models.molecules.BgVideoImageMoleculeModel
import com.cybemex.hss.myverizon.atomic.views.atoms.VideoAtomView

/**
 * A background image container that plays the model's video over the image (e.g. an animated
 * hero) and shows its molecule on top. Once the video finished playing, the model remembers it.
 */
open class BgVideoImageMoleculeView<M : BgVideoImageMoleculeModel> : BgImageContainerMoleculeView<M> {

    var videoView: VideoAtomView? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun addImage(model: M) {
        super.addImage(model)
        val video = model.video ?: return
        if (model.didVideoFinishPlaying) {
            return
        }
        val view = VideoAtomView(context)
        addView(view, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        view.applyStyle(video)
        view.videoView.setOnCompletionListener {
            model.didVideoFinishPlaying = true
        }
        videoView = view
    }
}
