package com.telteno.ucf.instantmessageprotection.domain.model

/**
 * A request to protect one messaging app, made under the caller's id and name.
 */
data class ProtectionRequest(val id: String, val name: String, val app: MessagingApp)
