/*
 * Contract for a serializable module that supplies its base configuration and, for a content
 * token, builds the network task for a thumbnail, preview, audio or MPEG-4 video request.
 */
package com.minonia.salt.configuration.modules

import com.minonia.android.network.interfaces.NetworkTask
import java.io.Serializable

interface SaltModuleWrapper : Serializable {
    fun getBasicConfiguration(): BasicSaltConfiguration

    fun getThumbnailNetworkTask(contentToken: String): NetworkTask

    fun getPreviewNetworkTask(contentToken: String): NetworkTask

    fun getAudioNetworkTask(contentToken: String): NetworkTask

    fun getVideoMpeg4NetworkTask(contentToken: String): NetworkTask
}
