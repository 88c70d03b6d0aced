/*
 * Dagger module that supplies the deprecated LinkPhoneNumberManager as a
 * LinkPhoneNumberManagerImpl built from the injected LinkPhoneNumberService and
 * ExternalDataProvider.
 */
package com.android.mcafee.activation.linkphonenumber.dagger

import com.android.mcafee.activation.linkphonenumber.LinkPhoneNumberManager
import com.android.mcafee.activation.linkphonenumber.LinkPhoneNumberManagerImpl
import com.android.mcafee.activation.linkphonenumber.cloudservice.LinkPhoneNumberService
import com.android.mcafee.activation.providers.ExternalDataProvider
import dagger.Module
import dagger.Provides

@Module
@Deprecated("This class is marked for deletion")
class LinkPhonNumberManagerModule {
    /**
     * With no scope annotation, Dagger runs this for each injection, so every consumer gets its
     * own manager instance.
     */
    @Provides
    fun getLinkPhoneNumberManager(linkPhoneNumberService: LinkPhoneNumberService, externalDataProvider: ExternalDataProvider) : LinkPhoneNumberManager {
        return LinkPhoneNumberManagerImpl(linkPhoneNumberService, externalDataProvider)
    }
}
