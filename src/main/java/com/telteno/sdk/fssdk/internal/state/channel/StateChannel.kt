package com.telteno.sdk.fssdk.internal.state.channel

/**
 * The channel a state source belongs to; sources of one channel are told apart by it.
 */
internal interface StateChannel
