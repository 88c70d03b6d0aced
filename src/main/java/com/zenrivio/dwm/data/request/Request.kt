package com.zenrivio.dwm.data.request

/**
 * Abstract Request class defined just to keep all request types under the same hierarchy
 *
 */
abstract class Request
