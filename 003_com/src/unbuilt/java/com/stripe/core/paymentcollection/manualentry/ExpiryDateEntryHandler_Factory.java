/*
 * Yields a new ExpiryDateEntryHandler per get(), built by newInstance from the
 * PaymentCollectionEventDelegate that the single stored source returns at that moment. The static
 * newInstance lets callers construct the handler without a source.
 */
package com.stripe.core.paymentcollection.manualentry;

import com.stripe.core.paymentcollection.PaymentCollectionEventDelegate;

import dp.d_2;

import tr.a_2;

public final class ExpiryDateEntryHandler_Factory implements d_2 {
    private final a_2 eventDelegateProvider;

    public ExpiryDateEntryHandler_Factory(a_2 provider) {
        this.eventDelegateProvider = provider;
    }

    @Override
    public ExpiryDateEntryHandler get() {
        // The delegate returned by the source is cast before use; anything else throws
        // ClassCastException here.
        return newInstance((PaymentCollectionEventDelegate) this.eventDelegateProvider.get());
    }

    public static ExpiryDateEntryHandler_Factory create(a_2 provider) {
        return new ExpiryDateEntryHandler_Factory(provider);
    }

    public static ExpiryDateEntryHandler newInstance(PaymentCollectionEventDelegate paymentCollectionEventDelegate) {
        return new ExpiryDateEntryHandler(paymentCollectionEventDelegate);
    }
}
