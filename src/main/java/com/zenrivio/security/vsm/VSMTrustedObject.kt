/*
 * Pairs a package name with an infection name, compared by value.
 */
package com.zenrivio.security.vsm

data class VSMTrustedObject(val mPackageName: String, val mInfection: String)
