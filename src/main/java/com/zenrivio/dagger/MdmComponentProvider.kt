package com.zenrivio.dagger

/**
 * Lets callers get an MdmComponent without knowing which object builds it.
 */
interface MdmComponentProvider {

    fun getMdmComponent() : MdmComponent
}
