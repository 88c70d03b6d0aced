package com.telteno.ucf.identity.api

/**
 * Error of the identity monitoring calls (remove, confirmation code); the same sealed type the
 * monitoring repository reports, so the sdk maps one hierarchy.
 */
typealias IdentityError = com.telteno.ucf.h.a.MonitoringError
