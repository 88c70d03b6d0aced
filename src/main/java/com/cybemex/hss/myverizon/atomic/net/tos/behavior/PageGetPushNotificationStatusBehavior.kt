/*
 * Adds no fields; only behaviorName from BaseBehavior is read from JSON.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.behavior

open class PageGetPushNotificationStatusBehavior : BaseBehavior()
