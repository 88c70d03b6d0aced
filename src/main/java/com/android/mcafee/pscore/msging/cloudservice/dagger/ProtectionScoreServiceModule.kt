package com.android.mcafee.pscore.msging.cloudservice.dagger

import dagger.Module

/**
 * The protection score service: its API, client and service come from
 * ProtectionScoreServiceImplModule, which this module brings in.
 */
@Module(includes = [ProtectionScoreServiceImplModule::class])
abstract class ProtectionScoreServiceModule
