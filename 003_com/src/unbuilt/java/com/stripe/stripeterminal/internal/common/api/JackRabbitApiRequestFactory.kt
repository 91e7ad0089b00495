/*
 * Builds the proto request messages sent for reader and payment operations from SDK models and
 * device information. Each method maps its arguments field by field into a fresh request. Only
 * activateTerminal reads the injected ApplicationInformation, and only confirmPayment can fail,
 * throwing TerminalException when the payment intent has no id. Several optional values are either
 * defaulted here or attached only when present.
 */
package com.stripe.stripeterminal.internal.common.api

import com.stripe.core.currency.Amount
import com.stripe.proto.api.sdk.ActivateTerminalRequest
import com.stripe.proto.api.sdk.CancelCollectPaymentMethodRequest
import com.stripe.proto.api.sdk.CancelSetupIntentPaymentMethodRequest
import com.stripe.proto.api.sdk.ClearReaderDisplayRequest
import com.stripe.proto.api.sdk.CollectInteracRefundMethodRequest
import com.stripe.proto.api.sdk.CollectPaymentMethodRequest
import com.stripe.proto.api.sdk.CollectSetupIntentPaymentMethodRequest
import com.stripe.proto.api.sdk.ConfirmInteracRefundRequest
import com.stripe.proto.api.sdk.ConfirmPaymentRequest
import com.stripe.proto.api.sdk.ConfirmSetupIntentRequest
import com.stripe.proto.api.sdk.DiscoverReadersRequest
import com.stripe.proto.api.sdk.ResumeCollectPaymentMethodRequest
import com.stripe.proto.api.sdk.SetReaderDisplayRequest
import com.stripe.proto.model.common.VersionInfoPb
import com.stripe.proto.model.sdk.ChargeAmount
import com.stripe.proto.model.sdk.LineItem
import com.stripe.proto.model.sdk.PaymentMethod
import com.stripe.proto.model.sdk.PosHardwareInfo
import com.stripe.proto.model.sdk.PosSoftwareInfo
import com.stripe.stripeterminal.external.models.Cart
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.RefundParameters
import com.stripe.stripeterminal.external.models.SetupIntent
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.appinfo.ApplicationInformation
import com.stripe.stripeterminal.internal.models.PaymentMethodData

/**
 * Creates and returns instances of the proto request objects.
 */
internal class JackRabbitApiRequestFactory(
    private val appInfo: ApplicationInformation
) {
    /**
     * The device id, model, OS version and client version come from appInfo, and the app version
     * fills both api_version and sdk_version. version_info is sent only when the SDK runs inside
     * the React Native SDK, carrying that SDK's version; otherwise it stays null.
     */
    fun activateTerminal(posConnectionToken: String, failIfInUse: Boolean) =
        ActivateTerminalRequest(
            connection_token = posConnectionToken,
            pos_device_uuid = appInfo.getDeviceUuid(),
            pos_hardware_info = PosHardwareInfo(
                device_model = appInfo.getDeviceModel(),
            ),
            pos_software_info = PosSoftwareInfo(
                pos_device_os_version = appInfo.getDeviceOsVersion(),
                api_version = appInfo.getAppVersion(),
                sdk_version = appInfo.getAppVersion(),
                client_version = appInfo.getClientVersion()
            ),
            fail_if_in_use = failIfInUse,
            version_info = if (appInfo.getEmbeddedWithinStripeReactNativeSdk()) VersionInfoPb(
                    client_type = VersionInfoPb.ClientType.RN_ANDROID_SDK,
                    client_build_version = appInfo.getReactNativeSdkVersion()
                ) else null
        )

    /**
     * These three cancel and clear requests are built with no arguments.
     */
    fun cancelCollectPaymentMethod() = CancelCollectPaymentMethodRequest()

    fun cancelSetupIntentPaymentMethod() = CancelSetupIntentPaymentMethodRequest()

    fun clearReaderDisplay() = ClearReaderDisplayRequest()

    /**
     * The charge id is sent in payment_intent_id, and the refund amount becomes a ChargeAmount of
     * the amount's value and currency code.
     */
    fun collectInteracRefundMethod(amount: Amount, chargeId: String) =
        CollectInteracRefundMethodRequest(
            payment_intent_id = chargeId,
            refund_charge_amount = ChargeAmount(
                amount = amount.value,
                currency = amount.currencyCode,
            ),
        )

    /**
     * A null intentId is sent as an empty string rather than left unset. tipEligibleAmount passes
     * only its value, so its currency is not sent; when it is null, the field is null.
     */
    fun collectPaymentMethod(
        amount: Amount,
        skipTipping: Boolean,
        manualEntry: Boolean,
        updatePaymentIntent: Boolean,
        intentId: String? = null,
        tipEligibleAmount: Amount? = null
    ) = CollectPaymentMethodRequest(
        total_charge_amount = ChargeAmount(
            amount = amount.value,
            currency = amount.currencyCode,
        ),
        payment_intent_id = intentId ?: "",
        skip_tipping = skipTipping,
        is_surcharging = manualEntry,
        tip_eligible_amount = tipEligibleAmount?.value,
        enable_customer_cancellation = updatePaymentIntent
    )

    fun collectSetupIntentPaymentMethod(intentId: String) =
        CollectSetupIntentPaymentMethodRequest(
            setup_intent_id = intentId,
        )

    /**
     * The charge id and the application-fee and transfer flags are copied from refundParams, and
     * the collected payment method is passed through unchanged.
     */
    fun confirmInteracRefund(
        refundParams: RefundParameters,
        paymentMethod: PaymentMethod,
        refundReason: String
    ) = ConfirmInteracRefundRequest(
        payment_intent_id = refundParams.chargeId,
        stripe_nonce = refundReason,
        refund_application_fee = refundParams.refundApplicationFee,
        reverse_transfer = refundParams.reverseTransfer,
        payment_method = paymentMethod
    )

    @Throws(TerminalException::class)
    fun confirmPayment(paymentIntent: PaymentIntent): ConfirmPaymentRequest {
        // validatePaymentId runs first, so a missing id throws before any request is built.
        val request = ConfirmPaymentRequest(
            payment_intent_id = validatePaymentId(paymentIntent.id)
        )
        // The payment method is attached only when the intent carries payment method data with a
        // non-null ipPaymentMethod. In that case copy yields a new request; otherwise the id-only
        // request is returned.
        return paymentIntent.paymentMethodData?.ipPaymentMethod?.let {
            request.copy(payment_method = it)
        } ?: request
    }

    /**
     * Only the setup intent's id is used.
     */
    fun confirmSetupIntentJackRabbit(setupIntent: SetupIntent) =
        ConfirmSetupIntentRequest(
            setup_intent_id = setupIntent.id,
        )

    /**
     * pos_location_id is set only for a non-null location; otherwise it is left at the request's
     * own default.
     */
    fun discoverReaders(connectionToken: String, location: String?): DiscoverReadersRequest =
        if (location != null) {
            DiscoverReadersRequest(
                connection_token = connectionToken,
                pos_location_id = location
            )
        } else {
            DiscoverReadersRequest(
                connection_token = connectionToken
            )
        }

    fun resumeCollectPaymentMethod(intentId: String) =
        ResumeCollectPaymentMethodRequest(
            payment_intent_id = intentId,
        )

    /**
     * display_type is always the literal "cart". The proto Cart is fully qualified because the
     * imported Cart is the SDK model, and line items are mapped one to one, keeping their order.
     */
    fun setReaderDisplay(cart: Cart) = SetReaderDisplayRequest(
        display_type = "cart",
        cart = com.stripe.proto.model.sdk.Cart(
            currency = cart.currency,
            tax = cart.tax,
            total = cart.total,
            line_items = cart.lineItems.map { lineItem ->
                LineItem(
                    quantity = lineItem.quantity,
                    description = lineItem.description,
                    amount = lineItem.amount
                )
            },
        )
    )

    /** @throws TerminalException if the payment ID in this particular flow becomes null. */
    @Throws(TerminalException::class)
    private fun validatePaymentId(intentId: String?): String {
        // Returns the id unchanged when present, while a null id becomes an UNEXPECTED_SDK_ERROR.
        return intentId ?: throw TerminalException(
            errorCode = TerminalException.TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            errorMessage = "Payment intent ID cannot be null."
        )
    }
}
