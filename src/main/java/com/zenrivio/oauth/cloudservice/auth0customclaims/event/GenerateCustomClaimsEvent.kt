package com.zenrivio.oauth.cloudservice.auth0customclaims.event

import com.android.mcafee.eventsbus.Event

/** Asks for the auth0 custom claims to be generated (handled by GenerateCustomClaimsAction). */
class GenerateCustomClaimsEvent : Event()
