/*
 * Copies the video source and the showControls, autoPlay and alwaysReset flags onto a
 * VideoAtomModel. The copy happens only when both the transfer object and the base result are
 * non-null; otherwise the model comes back as the base returned it.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.VideoAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.VideoAtom

class VideoAtomConverter : BaseAtomicConverter<VideoAtom, VideoAtomModel>() {

    override fun getModel(): VideoAtomModel {
        return VideoAtomModel()
    }

    override fun convert(transferObject: VideoAtom?): VideoAtomModel {
        val model = super.convert(transferObject)
        transferObject?.let { to ->
            model?.let { m ->
                m.video = to.video
                m.showControls = to.showControls
                m.autoPlay = to.autoPlay
                m.alwaysReset = to.alwaysReset
            }
        }
        return model
    }
}
