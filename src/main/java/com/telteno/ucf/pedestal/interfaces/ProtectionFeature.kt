package com.telteno.ucf.pedestal.interfaces

/** The SDK's features, under the name the protection state lookups take them by. */
typealias ProtectionFeature = Feature
