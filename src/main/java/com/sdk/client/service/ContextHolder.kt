/*
 * Keeps an Android Context private and exposes no members.
 */
package com.sdk.client.service

import android.content.Context

class ContextHolder(private val context: Context)
