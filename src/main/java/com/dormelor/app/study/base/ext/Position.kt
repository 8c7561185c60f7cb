package com.dormelor.app.study.base.ext

/**
 * Sealed: a when covering all four objects needs no else branch.
 */
sealed class Position {
    object LEFT : Position()
    object TOP : Position()
    object BOTTOM : Position()
    object RIGHT : Position()
}
