/*
 * Disables the service returned by the client's toggleService.
 */
package com.telteno.ucf.q.g

import com.backend.client.api.ApiClient

private suspend fun runHomeAction(
    receiver: ApiClient,
) {
    receiver.toggleService().setEnabled(false)
}
