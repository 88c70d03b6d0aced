package com.telteno.ucf.account.domain.model.error.exception

/** Thrown when an account call is made without a logged-in user. */
class NotLoggedInException : Exception("not logged in")
