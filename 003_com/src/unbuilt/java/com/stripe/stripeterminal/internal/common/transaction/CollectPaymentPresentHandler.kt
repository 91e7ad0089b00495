package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.hardware.ReaderController
import com.stripe.core.transaction.ChargeAttempt
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.CHARGE_ATTEMPT_SUMMARY
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.COLLECT
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.PAYMENT_COMPLETE

/**
 * Handler for COLLECT_PAYMENT_PRESENT. Waits for the charge attempt result, then either shows the
 * summary or collects again.
 */
class CollectPaymentPresentHandler(
  private val readerController: ReaderController,
) : TransactionStateHandler() {

  /**
   * A completed attempt wins over an extended one; other attempt values keep this state.
   */
  override fun onApplicationDataUpdate(
    new: ApplicationData,
    old: ApplicationData?
  ) {
    // Once we get a completed charge attempt back, it's safe to show the summary view
    when {
      new.summary?.chargeAttempt is ChargeAttempt.CompletedAttempt ->
        transitionTo(CHARGE_ATTEMPT_SUMMARY, "Showing charge attempt summary")
      // Loops back to COLLECT, whose onEnter reads the same chargeAttempt to decide on enabling.
      new.summary?.chargeAttempt is ChargeAttempt.ExtendedAttempt ->
        transitionTo(COLLECT, "Re-attempting collect")
    }
  }

  /**
   * state is the previous state; every entry except from PAYMENT_COMPLETE disables the reader.
   */
  override fun onEnter(data: ApplicationData?, state: TransactionState?) {
    // Coming from PAYMENT_COMPLETE, the reader doesn't need to be disabled.
    if (state != PAYMENT_COMPLETE) {
      readerController.disable()
    }
  }
}
