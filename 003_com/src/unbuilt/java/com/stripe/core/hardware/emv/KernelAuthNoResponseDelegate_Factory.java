/*
 * Supplies KernelAuthNoResponseDelegate objects through the d_2 interface: create() hands out one
 * shared factory, and each get() builds a new delegate through newInstance().
 */
package com.stripe.core.hardware.emv;

import dp.d_2;

public final class KernelAuthNoResponseDelegate_Factory implements d_2 {

    /**
     * Holding INSTANCE in a nested class means the shared factory is created only when create()
     * first reads it.
     */
    public static final class InstanceHolder {
        private static final KernelAuthNoResponseDelegate_Factory INSTANCE = new KernelAuthNoResponseDelegate_Factory();

        private InstanceHolder() {}
    }

    public static KernelAuthNoResponseDelegate_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static KernelAuthNoResponseDelegate newInstance() {
        return new KernelAuthNoResponseDelegate();
    }

    @Override
    public KernelAuthNoResponseDelegate get() {
        // Nothing is cached, so two get() calls return two distinct delegates.
        return newInstance();
    }
}
