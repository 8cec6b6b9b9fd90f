package com.valnetro.data

/**
 * A loaded value together with the state it was loaded in.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?, val error: Throwable?)
