/*
 * Supplies a base Android device-info provider whose identity comes from the build serial, falling
 * back to the Android ID. It gzips logcat output since a given time into app storage. Most other
 * queries return fixed defaults that subclasses can override. A companion helper asks the user for
 * USB permission on a device and suspends until the answer broadcast arrives, with a shared mutex
 * so only one request runs at a time.
 */
package com.garrino.device.utils

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.provider.Settings

import com.garrino.device.Command
import com.garrino.device.DeviceInfoProvider
import com.garrino.device.ResultCallback

import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.GZIPOutputStream

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import timber.log.Timber

internal abstract class BaseUtils(private val context: Context) : DeviceInfoProvider {
    /**
     * SN turns an "unknown" serial into an empty string, so a device reporting "unknown" is
     * identified by its Android ID instead.
     */
    override fun getIdentifier(): String {
        val sn = SN
        val androidId = getAndroidId()
        return sn.ifEmpty { androidId }
    }

    /**
     * Runs logcat with -t and the start time in the default locale, so only entries since then are
     * printed; any failure is rethrown as IllegalStateException with the cause kept.
     */
    override fun getDeviceLogs(startTime: Date): File = runCatching {
        // mkdir returns false when the folder already exists, which is ignored here.
        val logsDir = File(context.filesDir, "device_logs").apply { mkdir() }
        // The current time in milliseconds names each file, so repeated calls create separate
        // archives in the same folder.
        val logFile = File(logsDir, "${System.currentTimeMillis()}.txt.gzip")
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
        val formattedStartTime = dateFormat.format(startTime)

        // The reader drains the process output to its end; closing the writer afterwards finishes
        // the gzip stream.
        Runtime.getRuntime().exec(arrayOf("logcat", "-t", formattedStartTime)).also { process ->
            GZIPOutputStream(logFile.outputStream()).bufferedWriter().use { fileWriter ->
                process.inputStream.bufferedReader().use { reader ->
                    reader.forEachLine { line ->
                        fileWriter.write("$line\n")
                    }
                }
            }
        }

        logFile
    }.getOrElse { e ->
        throw IllegalStateException("Failed to collect device logs", e)
    }

    /**
     * Deletes the whole folder, including every archive that getDeviceLogs has written.
     */
    override fun clearDeviceLogs() {
        File(context.filesDir, "device_logs").deleteRecursively()
    }

    override val SN: String
        get() = when (Build.SERIAL) {
            "unknown" -> ""
            else -> Build.SERIAL
        }

    /**
     * The members from here to authenticate return fixed values or do nothing, leaving real
     * behaviour to subclasses.
     */
    override fun checkFeature(flag: Boolean): Boolean = false

    override fun getAndroidId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    override suspend fun runCommand(command: Command) {

    }

    override fun getBuildVersion() = ""

    /**
     * When RELEASE is empty, trim removes the trailing space and the result is just "Android".
     */
    override fun getOsVersion(): String = "Android ${Build.VERSION.RELEASE ?: ""}".trim()

    override fun getModel(): String = Build.MODEL

    override fun isConnected(): Boolean = false

    override fun getVendor(): String = ""

    override fun getName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    override fun checkPermissions(first: Boolean, second: Boolean): Boolean = false

    override fun isSecure(): Boolean = false

    override fun isCharging(): Boolean = false

    /**
     * The callback always gets an error and never a success.
     */
    override fun authenticate(key: String, secret: String, callback: ResultCallback) {
        callback.onError(Exception("Not supported"))
    }

    companion object {
        /**
         * The mutex lives in the companion, so requests from all instances are serialised.
         */
        private val mutex = Mutex()

        suspend fun requestUsbPermission(context: Context, device: UsbDevice): Boolean =
            mutex.withLock {
                val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
                // Appending the device id keeps permission broadcasts for different devices from
                // matching each other's filters.
                val action = "com.garrino.device.utils.USB_PERMISSION.${device.deviceId}"

                val usbReceiver = object : BroadcastReceiver() {
                    // Resumed once with the user's answer, then cleared
                    var continuation: Continuation<Boolean>? = null

                    override fun onReceive(context: Context, intent: Intent) {
                        if (action == intent.action) {
                            synchronized(this) {
                                // Permission counts as granted only when the broadcast extra says
                                // so and UsbManager confirms it.
                                val granted =
                                    intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false) &&
                                        usbManager.hasPermission(device)
                                Timber.tag("BaseUtils").d("Usb permission granted: $granted")
                                // Clearing the continuation after resuming stops a repeated
                                // broadcast from resuming it twice, which would throw.
                                continuation?.resume(granted)
                                continuation = null
                            }
                        }
                    }
                }

                // FLAG_MUTABLE lets the system add the grant extra to the intent, and setPackage
                // limits delivery to this app.
                val permissionIntent = PendingIntent.getBroadcast(
                    context, 0, Intent(action).setPackage(context.packageName), PendingIntent.FLAG_MUTABLE
                )

                // Register the receiver
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From Android 13 an export flag is required, and this receiver is not
                    // exported to other apps.
                    context.registerReceiver(
                        usbReceiver, IntentFilter(action), Context.RECEIVER_NOT_EXPORTED
                    )
                } else {
                    context.registerReceiver(
                        usbReceiver, IntentFilter(action)
                    )
                }

                // The continuation is stored before the request is made, so even an immediate
                // answer finds it set.
                val result = suspendCoroutine<Boolean> { continuation ->
                    usbReceiver.continuation = continuation
                    usbManager.requestPermission(device, permissionIntent)
                }

                // Unregister the receiver
                context.unregisterReceiver(usbReceiver)

                result
            }
    }
}
