/*
 * RxActionExecutor bound to RxJava's io scheduler, adding no other behaviour.
 */
package com.zenrivio.sdk.h

import io.reactivex.rxjava3.schedulers.Schedulers

class IoActionExecutor : RxActionExecutor(Schedulers.io())
