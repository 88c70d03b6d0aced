/*
 * Declares a memberless sealed base type whose subclasses must share its module and package.
 */
package com.telteno.sdk.fssdk

sealed class NotificationData {
}
