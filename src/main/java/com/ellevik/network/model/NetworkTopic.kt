package com.ellevik.network.model

import kotlinx.serialization.Serializable

/**
 * A topic as the topics endpoint lists it; no caller reads its fields.
 */
@Serializable
class NetworkTopic
