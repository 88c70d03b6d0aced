/*
 * Declares no members, so it reuses every field of FTCardContainerMolecule under its own type.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

class GridItem : FTCardContainerMolecule() {
}
