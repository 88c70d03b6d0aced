package com.zenrivio.mdm.connmgr

/** The malware found: the name under which SecurityScanControl builds a [Threat]'s detail. */
typealias Malware = ThreatDetail

/** The reputation of the threat: the name under which SecurityScanControl builds its signature. */
typealias TrustReputation = ThreatSignature
