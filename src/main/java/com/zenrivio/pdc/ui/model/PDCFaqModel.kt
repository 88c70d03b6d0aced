/*
 * Holds one FAQ entry; its state is false unless given.
 */
package com.zenrivio.pdc.ui.model

data class PDCFaqModel(var itemTitle: String, var itemDesc: String, var state: Boolean = false)
