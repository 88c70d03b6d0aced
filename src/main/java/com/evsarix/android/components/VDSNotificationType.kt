/*
 * Four notification kinds with no attached data; their ordinals follow declaration order, Info
 * first.
 */
package com.evsarix.android.components

enum class VDSNotificationType { Info, Warning, Success, Error }
