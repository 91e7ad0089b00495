/*
 * Each get() fetches a PaymentCollectionEventDelegate from the stored source and turns it into a
 * new FinishedHandler through newInstance. create() simply forwards to the constructor.
 */
package com.stripe.core.paymentcollection.manualentry;

import com.stripe.core.paymentcollection.PaymentCollectionEventDelegate;

import dp.d_2;

import tr.a_2;

public final class FinishedHandler_Factory implements d_2 {
    private final a_2 eventDelegateProvider;

    public FinishedHandler_Factory(a_2 provider) {
        this.eventDelegateProvider = provider;
    }

    @Override
    public FinishedHandler get() {
        // A fresh handler per call; whether its delegate is shared with other handlers depends
        // only on what the source returns.
        return newInstance((PaymentCollectionEventDelegate) this.eventDelegateProvider.get());
    }

    public static FinishedHandler_Factory create(a_2 provider) {
        return new FinishedHandler_Factory(provider);
    }

    public static FinishedHandler newInstance(PaymentCollectionEventDelegate paymentCollectionEventDelegate) {
        return new FinishedHandler(paymentCollectionEventDelegate);
    }
}
