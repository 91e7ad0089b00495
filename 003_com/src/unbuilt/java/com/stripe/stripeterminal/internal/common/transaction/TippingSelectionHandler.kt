/*
 * Runs customer tip selection before payment collection. On entry it validates the summary's
 * amount, currency and reader configuration, then looks up the tipping config for the amount's
 * currency code. It validates that config against the amount and asks the reader to start tip
 * selection. Any missing value or invalid config sends it straight back to COLLECT. Later updates
 * are ignored until the summary carries a tip selection result. A chosen tip is recorded through
 * the transaction repository, and each of the three handled outcomes returns to COLLECT.
 */
package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.currency.Amount
import com.stripe.core.hardware.ReaderController
import com.stripe.core.hardware.tipping.InvalidTipConfig
import com.stripe.core.hardware.tipping.NoTipSelected
import com.stripe.core.hardware.tipping.TipSelected
import com.stripe.core.hardware.tipping.TipSelectionFailure
import com.stripe.core.hardware.tipping.generateValidatedConfig
import com.stripe.core.transaction.SettingsRepository
import com.stripe.core.transaction.TransactionRepository
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.COLLECT

/**
 * Handles the [TransactionState.TIPPING_SELECTION] state.  Initiates customer facing tip selection
 * with [ReaderController] and sets the [Transaction] tip value using [TransactionRepository].
 *
 * @property readerController used to initiate customer tip selection.
 * @property transactionRepository used to hold [Transaction] context.
 * @property settingsRepository used to access tipping configuration values.
 */
internal class TippingSelectionHandler(
    private val readerController: ReaderController,
    private val transactionRepository: TransactionRepository,
    private val settingsRepository: SettingsRepository
) : TransactionStateHandler() {
    override fun onEnter(data: ApplicationData?, state: TransactionState?) {
        val readerSoftware = data?.summary?.readerConfiguration
        val preTipAmount = data?.summary?.amount
        // Each null check calls transitionTo and then returns from onEnter. After this block,
        // amount is non-null and has a non-null currency.
        val amount = when {
            preTipAmount == null -> {
                transitionTo(COLLECT, "Unexpected null amount")
                return
            }
            preTipAmount.currency == null -> {
                transitionTo(COLLECT, "Unexpected null currency")
                return
            }
            else -> preTipAmount
        }
        when {
            readerSoftware == null ->
                transitionTo(COLLECT, "Unexpected null readerConfiguration")
            else -> {
                // The config map is keyed by the amount's currencyCode. An amount whose currency
                // has no entry falls back to COLLECT without contacting the reader.
                val localizedTippingConfig = settingsRepository.getTippingConfig()
                    .localized_tipping_config[amount.currencyCode]
                when {
                    localizedTippingConfig == null ->
                        transitionTo(
                            COLLECT,
                            "localizedTippingConfig = null. no tipping config for this locale"
                        )
                    else -> {
                        // Only the first non-null option among fixed percentage, fixed amount and
                        // smart tip is logged. The whole config is still passed to
                        // generateValidatedConfig, so this choice does not change the result.
                        when {
                            localizedTippingConfig.fixed_percentage != null ->
                                LOGGER.i("Processing fixed percentage tip")
                            localizedTippingConfig.fixed_amount != null ->
                                LOGGER.i("Processing fixed amount tip")
                            localizedTippingConfig.smart_tip != null ->
                                LOGGER.i("Processing smart tip")
                        }
                        val result = generateValidatedConfig(
                            localizedTippingConfig,
                            amount
                        )
                        LOGGER.i("Tip config result: $result")
                        // Any result other than InvalidTipConfig is handed to the reader as the
                        // validated config. No transition happens here; the handler waits for the
                        // result in a later update.
                        when (result) {
                            is InvalidTipConfig ->
                                transitionTo(COLLECT, "Invalid tip config. Reason: ${result.reason}")
                            else ->
                                readerController.startTippingSelection(readerSoftware, result)
                        }
                    }
                }
            }
        }
    }

    override fun onApplicationDataUpdate(new: ApplicationData, old: ApplicationData?) {
        val tipSelectionResult = new.summary?.tipSelectionResult

        // A null result means no selection has arrived yet, so the update is ignored and the state
        // does not change.
        if (tipSelectionResult != null) {
            val currencyCode = new.summary?.amount?.currency

            when (tipSelectionResult) {
                is TipSelected -> {
                    // Currency is re-read from the new summary rather than reused from onEnter. A
                    // null value abandons the tip.
                    if (currencyCode == null) {
                        transitionTo(COLLECT, "Unexpected null currencyCode")
                        return
                    } else {
                        val tipAmount = Amount(tipSelectionResult.tipsAmount, currencyCode)
                        // The tip is stored before the transition. tipsAmount is paired with the
                        // pre-tip amount's currency, so the tip and the amount share one currency.
                        transactionRepository.setAmountTip(tipAmount)
                        transitionTo(COLLECT, "Tip selected by customer")
                    }
                }
                is NoTipSelected -> {
                    transitionTo(COLLECT, "No tip selected by customer")
                }
                is TipSelectionFailure -> {
                    transitionTo(
                        COLLECT,
                        "Error while selecting a tip - ${tipSelectionResult.tippingSelectionFailureReason}"
                    )
                }
            }
        }
    }
}
