/*
 * Implements UploadListener with empty bodies, so cancel notifications and the cancelled flag are
 * dropped and nothing is kept.
 */
package com.minonia.verizon.lockedfolder.nop

import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.UploadListener
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
public class NopUploadListener @Inject constructor() : UploadListener {
    override fun uploadCancelled() {}

    override fun setIsCancelled(isCancelled: Boolean) {
    }

}
