/*
 * Holds the display settings for one content screen: a scale factor, eight Compose colors, text
 * strings, icon and image names, two string maps, learn-more links and content items, all as
 * read-only properties.
 */
package com.telteno.ucf.pedestal.interfaces.content

import androidx.compose.ui.graphics.Color
import com.telteno.ucf.pedestal.interfaces.items.ContentItem

/**
 * As a data class, equals, hashCode, copy and componentN use all 21 constructor properties, while
 * the overridden toString lists their values in declaration order.
 */
data class ContentConfig(
    val scale: Float,
    val primaryColor: Color,
    val secondaryColor: Color,
    val backgroundColor: Color,
    val surfaceColor: Color,
    val textColor: Color,
    val secondaryTextColor: Color,
    val accentColor: Color,
    val borderColor: Color,
    val title: String,
    val subtitle: String,
    val attributes: Map<String, String>,
    val metadata: Map<String, String>,
    val headline: String,
    val body: String,
    val buttonText: String,
    val secondaryButtonText: String,
    val iconName: String,
    val imageName: String,
    val learnMoreItems: List<LearnMoreItem>,
    val items: List<ContentItem>
) {
    // The labels in this output do not match the property names.
    override fun toString(): String =
        "onDisableRequested(FsAccessibilityService=$scale, onDisabled=$primaryColor, onCreate=$secondaryColor" +
            ", onEnabled=$backgroundColor, valueOf=$surfaceColor, performGlobalHomeAction=$textColor" +
            ", onServiceConnected=$secondaryTextColor, onPasswordChanged=$accentColor, setCallback=$borderColor" +
            ", onAccessibilityEvent=$title, AccountBehaviorAlertCategoryHackedAccountIncomingPost=$subtitle" +
            ", setServiceInfos=$attributes, isContainedInView=$metadata, onInterrupt=$headline" +
            ", onDisableRequested=$body, values=$buttonText, OnDeviceAdminActionReceiver=$secondaryButtonText" +
            ", onDestroy=$iconName, disable=$imageName, performGlobalBackAction=$learnMoreItems" +
            ", clickFirstMatchingNodeByViewID=$items)"
}
