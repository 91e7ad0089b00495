package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController
import com.stripe.core.readerupdate.UpdateState.CHECKING_FOR_UPDATE
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.CANCELLED

/**
 * Handler for the CHECK_FOR_UPDATE transaction state. On entering this state, check for whether
 * or not we need to update.
 */
class CheckForUpdateHandler(
  private val readerConfigurationUpdateController: ReaderConfigurationUpdateController,
) : TransactionStateHandler() {

  /**
   * Leaves for CANCELLED whenever data, its update summary, or its state is null or not
   * CHECKING_FOR_UPDATE.
   */
  override fun onEnter(data: ApplicationData?, state: TransactionState?) {
    when (data?.updateSummary?.state) {
      // While checking for updates, read the reader's settings for these tags.
      CHECKING_FOR_UPDATE -> {
        // Only starts the read; the state changes when later data arrives.
        readerConfigurationUpdateController.readSettings(listOf("9F4E", "9F1A"))
      }
      // Otherwise there is nothing to check, so cancel.
      else -> transitionTo(CANCELLED)
    }
  }

}
