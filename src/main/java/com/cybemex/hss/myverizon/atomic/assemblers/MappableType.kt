package com.cybemex.hss.myverizon.atomic.assemblers

/**
 * Marks an enum whose constants name the molecule types that a factory maps to suppliers.
 * [name] is the enum constant's name.
 */
interface MappableType {
    val name: String
}
