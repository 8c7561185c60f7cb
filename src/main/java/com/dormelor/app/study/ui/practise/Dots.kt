/*
 * Top-level list of dot groups, each holding no dots.
 */
package com.dormelor.app.study.ui.practise

import com.dormelor.app.study.data.model.DotGroup

/**
 * Rebuilt on every read: 118 groups with ids id-0 through id-117.
 */
val dotGroups: List<DotGroup>
    get() = (0 until 118).map { DotGroup("id-$it", emptyList()) }
