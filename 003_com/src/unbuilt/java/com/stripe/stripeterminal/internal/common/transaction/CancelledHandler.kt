package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.hardware.DiscoveryController
import com.stripe.core.hardware.ReaderController
import com.stripe.core.readerupdate.UpdateInstaller
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.CHECK_FOR_UPDATE
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.CONNECT
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.DISCONNECT
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.DISCOVER
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.EMPTY
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.INSTALL_UPDATES
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.READER_INFO
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.REMOVE
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.START_SESSION
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.TIPPING_SELECTION

/**
 * Handler for the CANCELLED transaction state
 *
 * The cancel state signals to the rest of the SDK that a cancel has been requested. This handler
 * determines which APIs to call to cancel, and after attempting to cancel immediately transitions
 * to the EMPTY state.
 */
class CancelledHandler(
  private val discoveryController: DiscoveryController,
  private val readerController: ReaderController,
  private val updateInstaller: UpdateInstaller
) : TransactionStateHandler() {

  /**
   * state is the state being left; a null state falls to the else branch and cancels the reader
   * transaction.
   */
  override fun onEnter(data: ApplicationData?, state: TransactionState?) {
    when (state) {

      // For this state, we need the application to cancel waiting for tipping selection on the
      // reader terminal to move beyond it.
      TIPPING_SELECTION -> readerController.stopTippingSelection()

      // These states have no reader transaction to cancel.
      REMOVE, DISCOVER, CONNECT, DISCONNECT, READER_INFO, CHECK_FOR_UPDATE, INSTALL_UPDATES, START_SESSION -> {
        // For this state, we need to ensure we cancel updates if we were in the middle of them.
        if (state == INSTALL_UPDATES) {
          // INSTALL_UPDATES shares the no-reader-cancel branch, so an update install is the only
          // thing stopped here.
          updateInstaller.cancel()
        }
      }
      else -> readerController.cancel()
    }
    // Runs after the when, so discovery is stopped for these four states in addition to the branch
    // above.
    if (state in listOf(DISCOVER, CONNECT, DISCONNECT, READER_INFO)) {
      discoveryController.stopDiscover()
    }
    // Always transition to EMPTY state afterwards
    transitionTo(EMPTY, "Transaction cancelled")
  }
}
