package com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper

/**
 * Mutable holder for a counter value.
 */
class Ref(var counter: Int)
