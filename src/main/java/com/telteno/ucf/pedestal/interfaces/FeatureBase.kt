package com.telteno.ucf.pedestal.interfaces

/** The common type of the SDK's feature facades, which the feature registry keeps. */
interface FeatureBase
