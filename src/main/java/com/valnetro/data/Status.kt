package com.valnetro.data

/**
 * State of a [Resource].
 */
enum class Status {
    /**
     * The only state, so a when over Status needs no other branch.
     */
    SUCCESS
}
