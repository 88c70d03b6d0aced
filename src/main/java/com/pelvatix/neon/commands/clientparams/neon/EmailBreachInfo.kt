/*
 * Holds one breach detail entry: icon, title, subtitle, and three independent password flags.
 */
package com.pelvatix.neon.commands.clientparams.neon

data class EmailBreachInfo (
    var icon:String = "",
    var title:String = "",
    var subTitle:String = "",
    var isPasswordPlainText:Boolean = false,
    var isPasswordHashed:Boolean = false,
    var isPasswordItem:Boolean = false
)
