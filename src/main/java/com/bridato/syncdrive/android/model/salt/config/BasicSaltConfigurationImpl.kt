/*
 * Exposes the media URL injected under the "media_url" name as the absolute media URL; setting
 * absMediaUrl replaces that stored URL, and the Serializable object carries the current value.
 */
package com.bridato.syncdrive.android.model.salt.config

import com.minonia.salt.configuration.modules.BasicSaltConfiguration

import java.io.Serializable

import javax.inject.Inject
import javax.inject.Named

class BasicSaltConfigurationImpl @Inject constructor(@Named("media_url") private var mediaUrl: String) : BasicSaltConfiguration(), Serializable {

    override var absMediaUrl: String
        get() = mediaUrl
        set(value) {
            this.mediaUrl = value
        }

}
