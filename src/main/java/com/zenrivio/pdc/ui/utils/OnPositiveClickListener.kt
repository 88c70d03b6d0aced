package com.zenrivio.pdc.ui.utils

/**
 * The confirm callback of the personal data cleanup dialogs: the same listener the scan screens use.
 */
typealias OnPositiveClickListener = com.zenrivio.onboarding.scan.ui.listeners.OnPositiveClickListener
