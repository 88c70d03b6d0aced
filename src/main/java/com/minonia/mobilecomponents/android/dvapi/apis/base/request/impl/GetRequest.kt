/*
 * Fixes the request type to GET for every subclass and makes the body unavailable, since reading
 * it always throws.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.base.request.impl

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.Request
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.body.Body

abstract class GetRequest<T : Any> : Request<T>() {

  override val type: Type
    get() = Type.GET

  override val body: Body
        get() {
    throw UnsupportedOperationException()
  }
}
