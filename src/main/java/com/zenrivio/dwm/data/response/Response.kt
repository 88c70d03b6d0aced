package com.zenrivio.dwm.data.response

/**
 * Abstract Response Class wrap all responses into same hierarchy
 *
 */
abstract class Response
