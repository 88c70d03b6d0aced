package com.zenrivio.sdk.scheduler

/***
 * The input data to be passed to the work when scheduler executes the task Key/Value pair data will
 * be passed to the task
 */

data class InputData(val data : MutableMap<String,Any>)
