package com.telteno.ucf.identity.breaches.model

/** The kind of a breached item is the kind of a monitored item. */
typealias ItemType = com.telteno.ucf.identity.domain.item.ItemType
