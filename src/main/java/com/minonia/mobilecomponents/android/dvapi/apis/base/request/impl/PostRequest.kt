/*
 * Marks every subclass as a POST request by fixing its type property.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.base.request.impl

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.Request

abstract class PostRequest<T : Any> : Request<T>() {

  override val type: Type
    get() = Type.POST
}
