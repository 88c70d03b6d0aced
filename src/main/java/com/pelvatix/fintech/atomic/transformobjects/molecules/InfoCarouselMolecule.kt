/*
 * Declares no members; a separate class with the same fields as CarouselMolecule.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.cybemex.hss.myverizon.atomic.net.tos.molecules.CarouselMolecule

class InfoCarouselMolecule : CarouselMolecule()
