package com.telteno.sdk.fssdk.internal.g

/** Maps the providers and reputations of instant message protection to the SDK's public ones. */
internal typealias InstantMessageMapper = com.telteno.sdk.fssdk.internal.instantmessage.InstantMessageMappers
