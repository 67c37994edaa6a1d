/*
 * Generic wrapper for a result, carrying optional data, response headers and an error message, in
 * one of three states.
 */
package it.dorriza.euleriaapp.utils

import okhttp3.Headers

sealed class Resource<T>(
    val data: T? = null,
    val headers: Headers? = null,
    val message: String? = null,
) {
    /**
     * Loading carries no data, headers or message; only Error sets message.
     */
    class Success<T>(data: T?, headers: Headers? = null) : Resource<T>(data, headers)
    class Error<T>(message: String, data: T? = null, headers: Headers? = null) : Resource<T>(data, headers, message)
    class Loading<T> : Resource<T>()
}
