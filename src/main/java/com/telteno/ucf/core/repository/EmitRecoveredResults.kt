/*
 * Emits Loading, then runs the password generator with the options converted for the SDK. It then
 * emits either Success with the generated string or a mapped failure state.
 */
package com.telteno.ucf.core.repository

import com.telteno.ucf.core.model.params.CharacterSetMapper
import com.telteno.ucf.core.model.params.PasswordOptions
import com.telteno.ucf.core.model.params.failure.PasswordGeneratorError
import com.telteno.ucf.pedestal.interfaces.state.RequestState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<RequestState<String, PasswordGeneratorError>>.emitRecoveredResults(
  receiver: VaultRepository,
  action: PasswordOptions
) {
  emit(RequestState.Loading())
  // Generator exceptions are caught here and mapped by PasswordLengthErrorMapper, so they reach
  // the collector as a state.
  runCatching {
    receiver.client.passwordGenerator()
      .generate(action.length(), CharacterSetMapper.toSdk(action.characterSets()), action.isStrict())
      .let(RequestState::Success)
  }.let {
    with(receiver) { it.toState(errorMapper = PasswordLengthErrorMapper) }
  }.let { emit(it) }
}
