package com.telteno.ucf.interfaces

/** How far a feature is set up, under the name that the feature state collectors read it by. */
typealias ServiceInfos = FeatureStatus
