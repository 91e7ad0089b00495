package com.stripe.core.stripeterminal.log

/**
 * A logger tagged with the name of the class it serves, writing to Android's log.
 */
class Log private constructor(private val tag: String) {

    fun d(message: String) {
        android.util.Log.d(tag, message)
    }

    companion object {
        /**
         * The tag is the class's simple name, without its package.
         */
        fun getLogger(clazz: Class<*>): Log = Log(clazz.simpleName)
    }
}
