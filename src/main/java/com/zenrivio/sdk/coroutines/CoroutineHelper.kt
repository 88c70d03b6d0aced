/*
 * Declares an empty internal class that has no members or behavior.
 */
package com.zenrivio.sdk.coroutines

internal class CoroutineHelper
