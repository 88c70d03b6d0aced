/*
 * Defers one of three CommonFunctions score callbacks until invoke runs, picking it by selector (0
 * fair, 1 good, any other value excellent) and passing the captured refs and map unchanged.
 */
package com.pelvatix.neon.commands.clientparams.neon

import kotlin.jvm.internal.Ref

class CommonFunctionsThunk(
    val firstRef: Ref.ObjectRef<*>,
    val map: HashMap<*, *>,
    val secondRef: Ref.ObjectRef<*>,
    val selector: Int,
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (this.selector) {
            0 -> CommonFunctions.onFairScore(this.firstRef, this.map, this.secondRef)
            1 -> CommonFunctions.onGoodScore(this.firstRef, this.map, this.secondRef)
            else -> CommonFunctions.onExcellentScore(this.firstRef, this.map, this.secondRef)
        }
}
