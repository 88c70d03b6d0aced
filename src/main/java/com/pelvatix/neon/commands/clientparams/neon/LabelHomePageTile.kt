package com.pelvatix.neon.commands.clientparams.neon

/**
 * Data class representing a label tile on the home page.
 *
 * @property fieldKey The key identifying this tile
 * @property title The main title text displayed on the tile
 * @property subTitle The subtitle text
 * @property middle The middle content text
 * @property middleColor Color for the middle content
 * @property bottomColor Color for the bottom content
 * @property bottomStyle Style for the bottom content
 * @property image Image for the tile
 * @property bottom Bottom section content
 * @property subTitleColor Color for the subtitle text
 * @property titleColor Color for the title text
 * @property badge Badge text
 * @property badgeColor Color for the badge
 */
data class LabelHomePageTile(override var fieldKey: String) : HomePageTile(fieldKey, false, true) {
    /**
     * These properties sit outside the primary constructor. The generated equals, hashCode and
     * copy therefore consider only fieldKey, and copy() resets them all to null.
     */
    var title: String? = null
    var subTitle: String? = null
    var middle: String? = null
    var middleColor: String? = null
    var bottomColor: String? = null
    var bottomStyle: String? = null
    var image: String? = null
    var bottom: String? = null
    var subTitleColor: String? = null
    var titleColor: String? = null
    var badge: String? = null
    var badgeColor: String? = null
    
    /**
     * Written by hand so the body properties and action appear in the output. The badge and
     * badgeColor fields are not included.
     */
    override fun toString(): String {
        return "LabelHomePageTile(fieldKey='$fieldKey', title=$title, subTitle=" +
                "$subTitle, middle=$middle, middleColor=$middleColor," +
                " bottomColor=$bottomColor, bottomStyle=$bottomStyle, image=$image," +
                " bottom=$bottom, action=$action, subTitleColor=$subTitleColor " +
                "titleColor=$titleColor)"
    }
}
