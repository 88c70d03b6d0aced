/*
 * Carousel indicator that adds no fields and only gives the base indicator fields a reflective
 * toString.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import org.apache.commons.lang3.builder.ToStringBuilder

open class NumericalCarouselIndicatorAtom : BaseCarouselIndicatorAtom(){

    override fun toString() = ToStringBuilder.reflectionToString(this)
}
