/*
 * Turns a PaymentCollectionEventDelegate, fetched from the one stored source on each get(), into a
 * new PanEntryHandler via newInstance. The static newInstance also lets callers build a handler
 * from a delegate they already have.
 */
package com.stripe.core.paymentcollection.manualentry;

import com.stripe.core.paymentcollection.PaymentCollectionEventDelegate;

import dp.d_2;

import tr.a_2;

public final class PanEntryHandler_Factory implements d_2 {
    private final a_2 eventDelegateProvider;

    public PanEntryHandler_Factory(a_2 provider) {
        this.eventDelegateProvider = provider;
    }

    @Override
    public PanEntryHandler get() {
        // The runtime cast makes a miswired source fail here with ClassCastException.
        return newInstance((PaymentCollectionEventDelegate) this.eventDelegateProvider.get());
    }

    public static PanEntryHandler_Factory create(a_2 provider) {
        return new PanEntryHandler_Factory(provider);
    }

    public static PanEntryHandler newInstance(PaymentCollectionEventDelegate paymentCollectionEventDelegate) {
        return new PanEntryHandler(paymentCollectionEventDelegate);
    }
}
