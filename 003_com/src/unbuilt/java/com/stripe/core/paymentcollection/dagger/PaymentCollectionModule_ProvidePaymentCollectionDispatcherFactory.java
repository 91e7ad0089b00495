/*
 * Supplies a g0_2 value by asking PaymentCollectionModule.INSTANCE for its dispatcher, passing the
 * result through f_2.d and casting it to g0_2. The factory keeps no fields, so create() hands out
 * one shared instance instead of building new ones.
 */
package com.stripe.core.paymentcollection.dagger;

import dp.d_2;

import dp.f_2;

import fv.g0_2;

public final class PaymentCollectionModule_ProvidePaymentCollectionDispatcherFactory implements d_2 {
    @Override
    public g0_2 get() {
        // Calls the static method below, so this instance method and direct static callers get the
        // same result; nothing here caches it, and each call asks the module again.
        return providePaymentCollectionDispatcher();
    }

    public static PaymentCollectionModule_ProvidePaymentCollectionDispatcherFactory create() {
        // The first call here loads InstanceHolder, which builds the shared factory exactly once;
        // the JVM's class-initialization rules make that lazy setup thread-safe without locks.
        return InstanceHolder.INSTANCE;
    }

    public static g0_2 providePaymentCollectionDispatcher() {
        // The cast throws ClassCastException if the value returned by f_2.d is not a g0_2.
        return (g0_2) f_2.d(PaymentCollectionModule.INSTANCE.providePaymentCollectionDispatcher());
    }

    public static final class InstanceHolder {
        private static final PaymentCollectionModule_ProvidePaymentCollectionDispatcherFactory INSTANCE = new PaymentCollectionModule_ProvidePaymentCollectionDispatcherFactory();

        private InstanceHolder() {}
    }
}
