package com.telteno.sdk.fssdk.internal.r

/** The vault SDK, under the name that its import supplier ([ImportResultSupplier]) takes it by. */
internal typealias PasswordVaultFeature = VaultSdkImpl
