package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.hardware.ReaderController
import com.stripe.core.readerconnection.ConnectionState.DISCONNECTING
import com.stripe.core.readerconnection.ConnectionState.FETCHING_INFO
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.DISCONNECT
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.EMPTY
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.READER_INFO

/**
 * Handler for the CONNECT transaction state
 */
class ConnectHandler(
  private val readerController: ReaderController,
) : TransactionStateHandler() {

  /**
   * FETCHING_INFO is checked first, so it wins if both could match; other states stay here.
   */
  override fun onApplicationDataUpdate(
    new: ApplicationData,
    old: ApplicationData?
  ) {
    when {
      // Go to READER_INFO state once the reader info is being fetched
      new.connectionSummary?.state == FETCHING_INFO -> {
        transitionTo(READER_INFO)
      }
      // Let's go to disconnecting state when the reader is disconnecting
      new.connectionSummary?.state == DISCONNECTING -> {
        transitionTo(DISCONNECT)
      }
    }
  }

  /**
   * Entry from any state other than EMPTY does not connect, and a missing device is skipped.
   */
  override fun onEnter(data: ApplicationData?, state: TransactionState?) {
    // Coming from EMPTY, connect to the requested reader.
    if (state == EMPTY) {
      data?.connectionSummary?.device?.let {
        readerController.connect(it)
      }
    }
  }

}
