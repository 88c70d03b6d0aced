package com.telteno.ucf.interfaces

/** The state of a feature's service, as the feature state use cases report it. */
typealias ServiceInfo = FeatureStatus
