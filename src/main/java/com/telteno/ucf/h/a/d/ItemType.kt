package com.telteno.ucf.h.a.d

/** The type of a monitored item, under the name the remove requests use. */
typealias ItemType = PiiType
