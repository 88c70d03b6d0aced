package com.telteno.ucf.service.state

/** An [ErrorState] about a user: the item kind and the user's id. */
abstract class UserState(
    primaryName: String,
    secondaryName: String?
) : ErrorState(primaryName, secondaryName)
