package com.zenrivio.onboarding.impl

/**
 * Tier names kept as file-private constants.
 */
private const val BASIC ="basic"
private const val PREMIUM ="premium"
