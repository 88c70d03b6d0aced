package com.telteno.ucf.socialmedia.api

/** A request for the social-media monitoring data of the user; [cursor] pages through it. */
data class SocialMediaRequest(val cursor: String)
