package com.telteno.ucf.vault.api.model

/** Why the biometric availability check was refused, under the name that the result collectors read it by. */
typealias ServiceConnectedPayload = BiometricsAvailabilityError
