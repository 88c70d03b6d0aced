package com.zenrivio.pdc.ui.utils

/**
 * The dismiss callback of the personal data cleanup dialogs: the same listener the scan screens use.
 */
typealias OnNegativeClickListener = com.zenrivio.onboarding.scan.ui.listeners.OnNegativeClickListener
