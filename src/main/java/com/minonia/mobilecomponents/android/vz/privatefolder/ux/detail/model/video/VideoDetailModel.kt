/*
 * Builds a view intent for a movie item and hands it to whichever installed app can play video.
 * openVideoItem casts the item to MovieDescriptionItem and picks a short-lived token. It then asks
 * linkItemUtils for the resource link with that token and the account's feature code. It parses
 * the link into the intent with a video MIME type and title extras, updates the auth state, and
 * starts the activity. A missing player app is only logged.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.model.video

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItemUtils
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.model.DetailModel
import com.minonia.mockable.android.content.IntentFactory
import javax.inject.Inject
import javax.inject.Provider

/**
 * Model for video detail screen ->handles opening video in external viewer
 */
class VideoDetailModel @Inject constructor(
    private val log: Log,
    private val userAccount: UserAccount,
    private val linkItemUtils: LinkItemUtils,
    private val authenticationStorage: AuthenticationStorage,
    private val intentFactory: IntentFactory,
    private val context: Context,
    private val authCheckHelper: AuthCheckHelper,
) : DetailModel() {

    /**
     * Returns the token provider attached to the item's image factory; null when there is none,
     * which makes openVideoItem fall back to the token in authenticationStorage.
     */
    private fun providerForMovieDescriptionItem(movieDescriptionItem: MovieDescriptionItem): Provider<String>? {
        return movieDescriptionItem.mediaImageFactory.tokenProvider
    }

    internal fun openVideoItem(descriptionItem: DescriptionItem) {
        val intent = intentFactory.create(Intent.ACTION_VIEW, true)
        // The cast throws ClassCastException for any other DescriptionItem type, so callers must
        // pass only movie items.
        val movieDescriptionItem: MovieDescriptionItem = (descriptionItem as MovieDescriptionItem)
        val shortLivedTokenProvider: Provider<String>? =
            providerForMovieDescriptionItem(movieDescriptionItem)
        // A provider on the item takes priority over the stored token; the chosen token may still
        // be null and is passed on unchanged.
        val shortLivedToken: String? =
            if (shortLivedTokenProvider == null) authenticationStorage.shortLivedToken else shortLivedTokenProvider.get()
        val link: String =
            linkItemUtils.getOriginalResourceLink(
                movieDescriptionItem.linkItem,
                shortLivedToken,
                userAccount.featureCode,
            )
        val path: Uri? = Uri.parse(link)
        intent.setDataAndType(path, INTENT_VIDEO_TYPE)
        intent.putExtra(Intent.EXTRA_TITLE, movieDescriptionItem.title)
        // The title goes under both the standard extra and a plain "title" key, so a viewer
        // reading either one finds it.
        intent.putExtra("title", movieDescriptionItem.title)
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // This runs before the launch, so the auth state is updated even when no app can handle
        // the intent.
        authCheckHelper.updateAuthState(true)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            log.e(LOG_TAG, "$e")
        }
    }

    companion object {

        const val INTENT_VIDEO_TYPE: String = "video/*"

        private const val LOG_TAG = "VideoDetailModel"
    }
}
