package com.pelvatix.neon.commands.actioncommands

/**
 * Kinds of smart link that carry extra parameters.
 */
enum class LinkType {
    QUIZ_QR
}

/**
 * Extra data of a smart link (for now the quiz QR code link): its kind and id, and whether the user
 * had finished onboarding when the link was opened (null until the registration flow knows).
 */
data class LinkExtraParams(
    val isQuizQR: Boolean = false,
    val linkType: LinkType? = null,
    val linkId: String? = null,
    var isOnboardingCompleted: Boolean? = null
) {
    val type: LinkType?
        get() = linkType

    /** The path of the link (its id). */
    val link: String?
        get() = linkId

    /** True when the link came from a quiz QR code. */
    @get:JvmName("getIsFromQrSmartLink")
    val isFromQrSmartLink: Boolean
        get() = isQuizQR

    fun isFromQrSmartLink(): Boolean = isQuizQR
}
