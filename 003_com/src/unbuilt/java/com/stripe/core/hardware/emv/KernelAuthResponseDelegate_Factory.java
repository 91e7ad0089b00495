/*
 * Supplies KernelAuthResponseDelegate objects through the d_2 interface: create() returns a single
 * shared factory, and every get() call builds a new delegate through newInstance().
 */
package com.stripe.core.hardware.emv;

import dp.d_2;

public final class KernelAuthResponseDelegate_Factory implements d_2 {

    /**
     * The nested holder delays building the shared factory until create() first touches INSTANCE.
     */
    public static final class InstanceHolder {
        private static final KernelAuthResponseDelegate_Factory INSTANCE = new KernelAuthResponseDelegate_Factory();

        private InstanceHolder() {}
    }

    public static KernelAuthResponseDelegate_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static KernelAuthResponseDelegate newInstance() {
        return new KernelAuthResponseDelegate();
    }

    @Override
    public KernelAuthResponseDelegate get() {
        // Nothing is cached here, so each call yields a separate delegate.
        return newInstance();
    }
}
