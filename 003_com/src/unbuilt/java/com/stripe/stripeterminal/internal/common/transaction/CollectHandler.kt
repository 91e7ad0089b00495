/*
 * Drives the COLLECT state: on entry it enables the reader for a non-extended charge attempt, and
 * on each data update it moves to PAYMENT_PROCESSING once a card, an error or a payment shows up.
 */
package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.hardware.ReaderController
import com.stripe.core.hardware.emv.CardStatus
import com.stripe.core.transaction.ChargeAttempt
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.PAYMENT_PROCESSING

/**
 * Handler for the COLLECT transaction state
 */
class CollectHandler(
  private val readerController: ReaderController
) : TransactionStateHandler() {

  override fun onApplicationDataUpdate(
    new: ApplicationData,
    old: ApplicationData?
  ) {
    // Branches are tried in order and only the first match transitions, so a card status wins over
    // an error or payment arriving in the same update.
    when {
      new.cardStatus == CardStatus.CARD_PROCESSING -> {
        transitionTo(PAYMENT_PROCESSING, "Contact")
      }
      new.cardStatus == CardStatus.CARD_NOT_WORKING -> {
        transitionTo(PAYMENT_PROCESSING, "Contact - bad insert")
      }
      new.summary?.error != null -> {
        transitionTo(PAYMENT_PROCESSING, "Transaction error")
      }
      new.summary?.hasPayment == true -> {
        transitionTo(PAYMENT_PROCESSING, "Magstripe or contactless")
      }
    }
  }

  override fun onEnter(data: ApplicationData?, state: TransactionState?) {
    data?.summary?.let { applicationData ->
      // Don't re-enable the reader if there has already been an attempt, because this is another
      // part of the same charge.
      val chargeAttempt = applicationData.chargeAttempt
      // True for any attempt other than ExtendedAttempt, including a null one; only then is the
      // reader enabled, and only if the summary has a reader configuration.
      val isExtendedAttempt = chargeAttempt !is ChargeAttempt.ExtendedAttempt
      if (isExtendedAttempt) {
        applicationData.readerConfiguration?.let { readerConfiguration ->
          readerController.enable(readerConfiguration)
        }
      }
    }
  }
}
