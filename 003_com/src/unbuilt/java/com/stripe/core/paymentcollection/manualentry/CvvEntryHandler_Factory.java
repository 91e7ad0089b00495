/*
 * Creates CvvEntryHandler objects: get() pulls a PaymentCollectionEventDelegate from the stored
 * source, casts it and passes it through newInstance to the constructor, giving a new handler per
 * call.
 */
package com.stripe.core.paymentcollection.manualentry;

import com.stripe.core.paymentcollection.PaymentCollectionEventDelegate;

import dp.d_2;

import tr.a_2;

public final class CvvEntryHandler_Factory implements d_2 {
    private final a_2 eventDelegateProvider;

    public CvvEntryHandler_Factory(a_2 provider) {
        this.eventDelegateProvider = provider;
    }

    @Override
    public CvvEntryHandler get() {
        // The cast is checked at run time, so a source wired to the wrong type fails here rather
        // than at construction of the factory.
        return newInstance((PaymentCollectionEventDelegate) this.eventDelegateProvider.get());
    }

    public static CvvEntryHandler_Factory create(a_2 provider) {
        return new CvvEntryHandler_Factory(provider);
    }

    public static CvvEntryHandler newInstance(PaymentCollectionEventDelegate paymentCollectionEventDelegate) {
        return new CvvEntryHandler(paymentCollectionEventDelegate);
    }
}
