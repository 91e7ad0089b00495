package com.garrino.device

import java.io.File
import java.util.Date

/**
 * What the app can learn of, and ask of, the device it runs on.
 */
interface DeviceInfoProvider {
    val SN: String

    fun getIdentifier(): String

    /**
     * Only logs from startTime on are collected, into the returned file.
     */
    fun getDeviceLogs(startTime: Date): File

    fun clearDeviceLogs()

    fun checkFeature(flag: Boolean): Boolean

    fun getAndroidId(): String

    suspend fun runCommand(command: Command)

    fun getBuildVersion(): String

    fun getOsVersion(): String

    fun getModel(): String

    fun isConnected(): Boolean

    fun getVendor(): String

    fun getName(): String

    fun checkPermissions(first: Boolean, second: Boolean): Boolean

    fun isSecure(): Boolean

    fun isCharging(): Boolean

    /**
     * ResultCallback has only onError, so only failures come back through callback.
     */
    fun authenticate(key: String, secret: String, callback: ResultCallback)
}

/**
 * A command for the device to run.
 */
interface Command

interface ResultCallback {
    fun onError(e: Exception)
}
