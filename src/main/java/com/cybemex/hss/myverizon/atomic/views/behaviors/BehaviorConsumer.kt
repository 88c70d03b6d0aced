/*
 * Empty marker interface; executors filter lists of it by subtypes such as
 * BarcodeScannerBehaviorConsumer.
 */
package com.cybemex.hss.myverizon.atomic.views.behaviors

interface BehaviorConsumer
