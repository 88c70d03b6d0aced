/*
 * Event that PurchaseImpl publishes through Command after it parses a catalog.
 */
package com.android.mcafee.purchase

import com.android.mcafee.eventsbus.Event

class PurchaseCatalogUpdated : Event()
