/*
 * Gives out ReactiveReaderStatusListener objects through the d_2 interface: create() returns one
 * shared factory, and each get() makes a new listener.
 */
package com.stripe.core.hardware.reactive.status;

import dp.d_2;

public final class ReactiveReaderStatusListener_Factory implements d_2 {

    /**
     * INSTANCE is built only once the holder class is first used, that is, on the first create()
     * call.
     */
    public static final class InstanceHolder {
        private static final ReactiveReaderStatusListener_Factory INSTANCE = new ReactiveReaderStatusListener_Factory();

        private InstanceHolder() {}
    }

    public static ReactiveReaderStatusListener_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ReactiveReaderStatusListener newInstance() {
        return new ReactiveReaderStatusListener();
    }

    @Override
    public ReactiveReaderStatusListener get() {
        return newInstance();
    }
}
