package com.ellevik.network.model

/**
 * Event that request posts on the EventBus when the server reports an invalid token.
 */
data class EventNetTokenInvalid (
    val success: Boolean = true
)
