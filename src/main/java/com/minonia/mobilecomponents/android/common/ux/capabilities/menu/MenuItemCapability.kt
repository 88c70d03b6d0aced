package com.minonia.mobilecomponents.android.common.ux.capabilities.menu

import android.content.Context

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.minonia.mobilecomponents.android.common.service.Capability
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier

/**
 * A menu item definition. This includes the icon and text to be displayed and the action that will
 * be performed when the icon is clicked
 *
 * @param text the resource id representing the text displayed on the menu item
 * @param icon the resource id pointing to the drawable resource used as the icon
 * @param isPinned a flag that when set to true will always display as well as being shown in the
 *   bottom sheet
 * @param action the action to be invoked when the icon is tapped
 */
@Suppress("UnusedPrivateProperty")
open class MenuItemCapability(
    @param:StringRes val text: Int,
    @param:DrawableRes val icon: Int,
    val isPinned: Boolean,
    val action: () -> Unit = {},
) : Capability {
    // The identifier is the runtime class's simple name, so two instances of the same class share
    // one identifier, and anonymous subclasses get an empty name.
    override var identifier: CapabilityIdentifier
        get() = CapabilityIdentifier(this::class.java.simpleName)
        set(_) {}

    // Always enabled and childless; assignments are dropped.
    override var isEnabled: Boolean
        get() = true
        set(_) {}

    override var childCapabilities: List<Capability>
        get() = emptyList()
        set(_) {}

    /**
     * The action to be executed when the menu word associated with the item is tapped
     *
     * @param context The [Context] of the activity or service to enable execution
     */
    open fun action(context: Context, menuViewModel: MenuViewModel): Unit = action.invoke()

    // Subclasses may override this to pick the text from the menu state; by default it returns the
    // constructor value.
    open fun text(menuViewModel: MenuViewModel) = text

    // Defaults to false, so a subclass that does not override this is never reported as available.
    open fun isAvailable(menuViewModel: MenuViewModel) = false

    // Subclasses may override this to pick the icon from the menu state; by default it returns the
    // constructor value.
    @DrawableRes open fun icon(menuViewModel: MenuViewModel): Int = icon
}
