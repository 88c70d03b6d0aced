package com.telteno.ucf.accounts.domain.items.errors.exceptions

/** Thrown when a refresh is asked for while it is not allowed. */
class RefreshNotAllowedException : Exception("refresh not allowed")
