/*
 * Supplies one shared default Gson, created on first access.
 */
package com.stripe.core.stripeterminal.log

import com.google.gson.Gson

internal object GsonProvider {

    val instance: Gson by lazy {
        Gson()
    }
}
