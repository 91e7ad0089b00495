package com.garrino.printer.util

/**
 * A write was tried while no USB printer was connected.
 */
class NotConnectedException : Exception("USB printer is not connected")

/**
 * Nothing could be written.
 */
class EmptyBulkException : Exception("USB bulk transfer wrote nothing")
