package com.telteno.ucf.alerts.model

import java.time.Instant

/** A social-media monitoring alert. */
data class DomainAlert(
    val id: String,
    val network: String,
    val createdAt: Instant,
    val severity: Int,
    val offendingContentUrl: String,
    val type: AlertType,
    val category: AlertCategory
)
