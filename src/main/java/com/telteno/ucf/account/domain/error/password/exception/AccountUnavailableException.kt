package com.telteno.ucf.account.domain.error.password.exception

/** Thrown when the account that a password operation needs is not available. */
class AccountUnavailableException : Exception("account unavailable")
