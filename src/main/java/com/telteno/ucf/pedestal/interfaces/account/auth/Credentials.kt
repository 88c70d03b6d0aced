package com.telteno.ucf.pedestal.interfaces.account.auth

/** The sign-in credentials, under the package the backend clients import them from. */
typealias Credentials = com.telteno.ucf.pedestal.interfaces.Credentials
