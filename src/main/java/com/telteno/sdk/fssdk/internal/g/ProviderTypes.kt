package com.telteno.sdk.fssdk.internal.g

import com.telteno.sdk.fssdk.InstantMessageProviderType
import com.telteno.ucf.instantmessageprotection.model.provider.Entry

/** The public provider type of a provider entry. */
internal fun toProviderType(entry: Entry): InstantMessageProviderType = InstantMessageMapper.toProviderType(entry)
