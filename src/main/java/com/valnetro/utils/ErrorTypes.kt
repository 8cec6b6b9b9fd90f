/*
 * Four outcome states, from missing data and API failure to idle.
 */
package com.valnetro.utils

enum class ErrorTypes {
    NO_DATA,API_FAILURE,NO_INTERNET,IDLE
}
