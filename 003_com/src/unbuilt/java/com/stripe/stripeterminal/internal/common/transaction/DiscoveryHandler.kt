/*
 * Starts reader discovery when the DISCOVER state is entered from EMPTY, using the reader classes
 * and connection type from the connection summary.
 */
package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.hardware.DiscoveryController
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.EMPTY

/**
 * Handler for the DISCOVER transaction state
 */
class DiscoveryHandler(
  private val discoveryController: DiscoveryController
) : TransactionStateHandler() {

  override fun onEnter(data: ApplicationData?, state: TransactionState?) {
    if (state == EMPTY) {
      val readerClasses = data?.connectionSummary?.readerClasses
      val connectionType = data?.connectionSummary?.connectionType
      // If the summary or either value is missing, discovery is not started.
      if (readerClasses != null && connectionType != null) {
        discoveryController.discover(readerClasses, connectionType)
      }
    }
  }

}
