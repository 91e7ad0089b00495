package com.jalmetro.library;

/**
 * Receives the Zebra barcode reader's events for a ZBCRManager.
 */
public interface ZBCREventListener {
}
