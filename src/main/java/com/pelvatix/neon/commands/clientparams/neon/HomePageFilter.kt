/*
 * Holds one home page filter; getFilterValues sets only fieldKey and title.
 */
package com.pelvatix.neon.commands.clientparams.neon

data class HomePageFilter(
    var fieldKey : String,
    var selected : Boolean = false,
    var isCheckBox : Boolean = false,
    var title : String
)
