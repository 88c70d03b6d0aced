/*
 * Declares a serializable factory that turns a UID or URL plus a FileContentMapper into a
 * MediaImage. Its four optional connection providers default to null.
 */
package com.bridato.syncdrive.android.model.thumbnails

import com.minonia.syncdrive.android.image.media.MediaImage
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.syncdrive.android.image.util.FileContentMapper
import java.io.Serializable
import javax.inject.Provider

interface MediaImageFactory : Serializable {

    fun create(uid: String?, url: String?, fileContentMapper: FileContentMapper, usePreviousCache: Boolean): MediaImage<*>

    /**
     * Implementers override only the providers they can supply; the others stay null through these
     * default getters.
     */
    val tokenProvider: Provider<String>?
        get() = null

    val uidProvider: Provider<String>?
        get() = null

    val dvApiProvider: Provider<DvApi>?
        get() = null

    val dvAddressProvider: Provider<String>?
        get() = null

}
