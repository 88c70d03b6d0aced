package com.android.mcafee.executor.actions.impl

import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The bus's default action executor: one long-lived subscription that runs each action on the
 * shared I/O thread pool, so actions can run in parallel.
 */
class ActionMultiThreadReusableExecutor : ActionReusableExecutor(Schedulers.io())
