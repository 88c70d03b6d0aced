/*
 * A Feature with a single operation, perform, which takes no arguments and returns nothing.
 */
package com.telteno.ucf.pedestal.interfaces.control

import com.telteno.ucf.pedestal.interfaces.Feature

interface Action : Feature {
    fun perform()
}
