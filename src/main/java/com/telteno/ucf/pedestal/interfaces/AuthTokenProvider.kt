package com.telteno.ucf.pedestal.interfaces

/** What authorises the SDK's backend calls (the doorman login); the request executor is given it. */
interface AuthTokenProvider
