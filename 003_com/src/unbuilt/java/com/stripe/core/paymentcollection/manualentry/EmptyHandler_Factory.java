/*
 * Makes an EmptyHandler on every get() by fetching a PaymentCollectionEventDelegate from the
 * stored source and passing it to newInstance. create() and the public constructor are equivalent
 * ways to build the factory.
 */
package com.stripe.core.paymentcollection.manualentry;

import com.stripe.core.paymentcollection.PaymentCollectionEventDelegate;

import dp.d_2;

import tr.a_2;

public final class EmptyHandler_Factory implements d_2 {
    private final a_2 eventDelegateProvider;

    public EmptyHandler_Factory(a_2 provider) {
        this.eventDelegateProvider = provider;
    }

    @Override
    public EmptyHandler get() {
        // Nothing is cached: the delegate is fetched again and a new EmptyHandler built on each
        // call.
        return newInstance((PaymentCollectionEventDelegate) this.eventDelegateProvider.get());
    }

    public static EmptyHandler_Factory create(a_2 provider) {
        return new EmptyHandler_Factory(provider);
    }

    public static EmptyHandler newInstance(PaymentCollectionEventDelegate paymentCollectionEventDelegate) {
        return new EmptyHandler(paymentCollectionEventDelegate);
    }
}
