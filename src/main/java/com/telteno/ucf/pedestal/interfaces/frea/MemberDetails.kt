package com.telteno.ucf.pedestal.interfaces.frea

/**
 * Provides information about the person associated with the account.
 * @property firstName First name associated with the account
 * @property lastName Last name associated with the account
 * @property emailAddr Email address associated with the account
 * @property username Username associated with the account, this may differ from the Email address.
 * @property phoneNumber Phone number associated with the account
 * @property userUuid A unique user identifier of the account.
 * @property profileUuid Profile identifier of the account
 * @property avatar represents user image associated with the account. (See [UserAvatar])
 */
data class MemberDetails(
    val firstName: String?,
    val lastName:  String?,
    val emailAddr: String?,
    val username: String?,
    val phoneNumber: String?,
    val userUuid: String,
    val profileUuid: String?,
    val avatar: UserAvatar?
)
