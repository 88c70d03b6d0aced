/*
 * Converts a list of SmmPlatform values one by one with SmmMapper.toPlatformType, keeping order
 * and size; an empty list yields an empty list.
 */
package com.telteno.sdk.fssdk.internal.n

import com.telteno.sdk.fssdk.SocialMediaPlatformType
import com.telteno.ucf.smm.platform.SmmPlatform

internal object PlatformTypeListMapper : (List<SmmPlatform>) -> List<SocialMediaPlatformType> {

    override fun invoke(platformTypes: List<SmmPlatform>): List<SocialMediaPlatformType> =
        platformTypes.map(SmmMapper::toPlatformType)

}
