/*
 * Holds the name, URI and attribute map it was built with and returns them through Campaign; the
 * name and URI may be null.
 */
package com.minonia.android.analytics.service.localytics

import android.net.Uri
import com.minonia.android.analytics.api.Campaign

internal class CampaignImpl(
        private val name: String?,
        private val uri: Uri?,
        private val attributes: Map<String, String>) : Campaign {

    override fun name() = name

    override fun uri() = uri

    override fun attributes() = attributes
}
