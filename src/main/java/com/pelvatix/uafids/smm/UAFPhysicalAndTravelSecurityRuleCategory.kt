package com.pelvatix.uafids.smm

/**
 * Represents a rule for generating alerts for physical and travel security
 *
 *      ObjectDetectionWeapons. Object Detection for Weapons.
 *      Violence. Violence.
 */
enum class UAFPhysicalAndTravelSecurityRuleCategory {
    /**
     * Renaming or reordering changes the names and ordinals valueOf and ordinal report.
     */
    ObjectDetectionWeapons,
    Violence
}
