package com.telteno.ucf.smsprotection.reputation

import com.telteno.ucf.pedestal.interfaces.event.Event
import com.telteno.ucf.smsprotection.model.ReputationError
import com.telteno.ucf.smsprotection.model.ReputationRequest
import com.telteno.ucf.smsprotection.model.ReputationVerdict
import kotlinx.coroutines.flow.Flow

/**
 * Looks up the reputation of a received SMS. The flow emits Pending while the check runs and ends
 * with Success, Failure or Cancelled.
 */
interface ReputationService {
    fun requestReputation(request: ReputationRequest): Flow<Event<ReputationVerdict, ReputationError>>
}
