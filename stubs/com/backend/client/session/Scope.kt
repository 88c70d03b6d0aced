// Stand-in for the backend client library (com.backend.client), which is not published.
package com.backend.client.session

/** The scope of a backend session in which calls run. */
interface Scope
