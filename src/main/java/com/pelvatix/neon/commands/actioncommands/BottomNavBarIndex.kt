/*
 * Names the four bottom navigation tabs; ordinals run HOME_PAGE 0 to MORE 3.
 */
package com.pelvatix.neon.commands.actioncommands

enum class BottomNavBarIndex {
    HOME_PAGE, SERVICES, ALERT_CENTER, MORE
}
