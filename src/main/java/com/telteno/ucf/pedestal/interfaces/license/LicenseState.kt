package com.telteno.ucf.pedestal.interfaces.license

/** The licence states that the provisioning SDK reads from a licence. */
enum class LicenseState { EXPIRED, VALID, INVALID, REVOKED }
