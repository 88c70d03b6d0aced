/*
 * Empty marker interface implemented by both the asset-file and Room template repositories.
 */
package com.pelvatix.fintech.atomic.data.repository

interface Repository
