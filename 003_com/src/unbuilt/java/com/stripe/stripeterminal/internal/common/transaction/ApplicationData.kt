/*
 * Immutable snapshot of reader connection, transaction, update, card and tipping data that
 * transaction state handlers receive as new and old values.
 */
package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.hardware.emv.CardStatus
import com.stripe.core.hardware.tipping.TipSelectionResult
import com.stripe.core.readerconnection.ConnectionSummary
import com.stripe.core.readerupdate.UpdateSummary
import com.stripe.core.transaction.Summary

/**
 * Every field has a default, so ApplicationData() is an empty snapshot with no card.
 */
data class ApplicationData(
  val connectionSummary: ConnectionSummary? = null,
  val summary: Summary? = null,
  val updateSummary: UpdateSummary? = null,
  val cardStatus: CardStatus = CardStatus.NO_CARD,
  val tipSelectionResult: TipSelectionResult? = null
)
