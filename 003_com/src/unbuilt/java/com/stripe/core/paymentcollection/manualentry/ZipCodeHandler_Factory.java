/*
 * Each get() obtains a PaymentCollectionEventDelegate from the stored source and wraps it in a new
 * ZipCodeHandler through newInstance. create() mirrors the constructor.
 */
package com.stripe.core.paymentcollection.manualentry;

import com.stripe.core.paymentcollection.PaymentCollectionEventDelegate;

import dp.d_2;

import tr.a_2;

public final class ZipCodeHandler_Factory implements d_2 {
    private final a_2 eventDelegateProvider;

    public ZipCodeHandler_Factory(a_2 provider) {
        this.eventDelegateProvider = provider;
    }

    @Override
    public ZipCodeHandler get() {
        // No caching: a new delegate lookup and a new handler on each call.
        return newInstance((PaymentCollectionEventDelegate) this.eventDelegateProvider.get());
    }

    public static ZipCodeHandler_Factory create(a_2 provider) {
        return new ZipCodeHandler_Factory(provider);
    }

    public static ZipCodeHandler newInstance(PaymentCollectionEventDelegate paymentCollectionEventDelegate) {
        return new ZipCodeHandler(paymentCollectionEventDelegate);
    }
}
