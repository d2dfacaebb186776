/*
 * Holds two route name constants, LoginRequest and EnterPin, as plain strings.
 */
package com.valranix.debifi.android

object LoginActivityRoutes {

    const val LoginRequest = "LoginRequest"
    const val EnterPin = "EnterPin"
}
