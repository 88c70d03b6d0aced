/*
 * Declares a behavior type that adds no fields to those inherited from BaseBehavior.
 */
package com.pelvatix.fintech.atomic.transformobjects.behaviors

import com.cybemex.hss.myverizon.atomic.net.tos.behavior.BaseBehavior

class AddRemoveItemListBehavior: BaseBehavior() {

}
