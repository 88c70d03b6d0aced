package com.pelvatix.fintech.atomic.models.base

/**
 * Enumeration for SectionItem background styles
 */
enum class SectionItemStyle {

    /**
     * SectionItem backgrounds: Top rounded
     */
    TOPROUNDED,

    /**
     * SectionItem backgrounds: Bottom rounded
     */
    BOTTOMROUNDED,

    /**
     * SectionItem backgrounds: All rounded
     */
    ALLROUNDED,

    /**
     * SectionItem backgrounds: Square
     */
    SQUARE,

    /**
     * SectionItem backgrounds: None
     */
    NONE
}
