package com.telteno.ucf.interfaces.errors

import com.telteno.ucf.interfaces.browsing.SecureBrowsingFailure

/** Why a secure browsing request failed: another name of [SecureBrowsingFailure]. */
typealias RequestError = SecureBrowsingFailure
