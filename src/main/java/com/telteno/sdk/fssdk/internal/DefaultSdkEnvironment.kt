package com.telteno.sdk.fssdk.internal

import com.telteno.ucf.interfaces.SdkEnvironment

/**
 * The environment the SDK runs in when the host sets none: the production services, reached at
 * the URIs of the SDK resources.
 */
internal class DefaultSdkEnvironment : SdkEnvironment
