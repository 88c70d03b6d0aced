/*
 * Parameters that wrap a map from each feature to its feature state.
 */
package com.telteno.ucf.domain.app

data class ObserveProvisioningStateUseCaseParams(val features: Map<com.telteno.ucf.pedestal.interfaces.Feature, com.telteno.ucf.interfaces.FeatureState>)
