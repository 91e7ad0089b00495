/*
 * Makes idempotency keys by joining the clock's current millis, the device serial number and a
 * random token, with no separators.
 */
package com.stripe.core.client.rest

import com.stripe.core.device.DeviceInfoRepository
import com.stripe.core.restclient.IdempotencyGenerator
import com.stripe.core.time.Clock
import ns.c_2

class MainlandIdempotencyGenerator(
    private val clock: Clock,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val random: c_2
) : IdempotencyGenerator {

    override fun generateKey(): String {
        // Each of the 8 characters is drawn independently from the 62 digits and ASCII letters.
        val uniqueToken = (0 until LENGTH)
            .map { VALID_CHARS.random(random) }
            .joinToString("")

        // For example, millis 123, serial S1 and token aB3dE5fG give 123S1aB3dE5fG.
        return "${clock.currentTimeMillis()}${deviceInfoRepository.getSerialNumber()}$uniqueToken"
    }

    companion object {
        private const val LENGTH = 8
        private val VALID_CHARS = ('0'..'9') + ('A'..'Z') + ('a'..'z')
    }
}
