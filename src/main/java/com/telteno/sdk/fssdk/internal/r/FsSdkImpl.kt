package com.telteno.sdk.fssdk.internal.r

/** The vault SDK, under the name that its master key change ([ChangeMasterKeyLambda]) takes it by. */
internal typealias FsSdkImpl = VaultSdkImpl
