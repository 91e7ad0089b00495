package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.hardware.ReaderController
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.CONNECT
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.EMPTY
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.REMOVE

/**
 * Handler for the DISCONNECT transaction state
 */
class DisconnectHandler(
  private val readerController: ReaderController,
) : TransactionStateHandler() {

  /**
   * From any other previous state, or with no device, nothing is sent to the reader.
   */
  override fun onEnter(data: ApplicationData?, state: TransactionState?) {
    // Only disconnect the reader when coming from one of these states.
    if (state == EMPTY || state == CONNECT || state == REMOVE) {
      data?.connectionSummary?.device?.let {
        readerController.disconnect(it)
      }
    }
  }

}
