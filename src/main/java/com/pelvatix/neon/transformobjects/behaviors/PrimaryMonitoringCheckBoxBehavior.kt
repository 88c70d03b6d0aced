/*
 * Adds no fields to BaseBehavior, and only its distinct type sets it apart.
 */
package com.pelvatix.neon.transformobjects.behaviors

import com.cybemex.hss.myverizon.atomic.net.tos.behavior.BaseBehavior

class PrimaryMonitoringCheckBoxBehavior : BaseBehavior() {
}
