/*
 * Builds MediaImage instances as MediaContent from a UID or URL plus a FileContentMapper, with no
 * connection settings. As an injected singleton with an empty constructor, one shared factory
 * serves every caller. Its provider overrides are all null.
 */
package com.bridato.syncdrive.android.model.thumbnails

import com.bridato.syncdrive.android.model.gui.description.dto.MediaContent
import com.bridato.syncdrive.android.model.network.ConnectionWrapper
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.syncdrive.android.image.media.MediaImage
import com.minonia.syncdrive.android.image.util.FileContentMapper
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class GenericMediaImageFactory @Inject constructor() : MediaImageFactory, ConnectionWrapper {

    override fun create(uid: String?, url: String?, fileContentMapper: FileContentMapper, usePreviousCache: Boolean): MediaImage<*> {
        // At least one identifier is required. Passing both as null throws a plain Throwable,
        // which is not an Exception, so catch (e: Exception) blocks above this call do not catch
        // it.
        if (uid == null && url == null) {
            throw Throwable("The UID and URL can't be null at the same time... ")
        }
        return MediaContent<Any>(uid, url, fileContentMapper, usePreviousCache = usePreviousCache)
    }

    /**
     * This property and the three below are null, so a caller gets no UID, token, DvApi or address
     * from this factory.
     */
    override val uidProvider: Provider<String>? = null

    override val tokenProvider: Provider<String>? = null

    override val dvApiProvider: Provider<DvApi>? = null

    override val dvAddressProvider: Provider<String>? = null


}
