/*
 * Declares NetworkTask, an empty marker interface with no members to implement.
 */
package com.minonia.android.network.interfaces

interface NetworkTask
