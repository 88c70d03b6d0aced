package com.telteno.upstream.event

/** The same as [com.telteno.upstream.model.Severity]. */
typealias Severity = com.telteno.upstream.model.Severity
