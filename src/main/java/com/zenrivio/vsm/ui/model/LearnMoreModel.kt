/*
 * Holds one title-and-description entry plus a state flag that starts false.
 */
package com.zenrivio.vsm.ui.model

data class LearnMoreModel (var itemTitle:String, var itemDesc:String, var state:Boolean = false)
