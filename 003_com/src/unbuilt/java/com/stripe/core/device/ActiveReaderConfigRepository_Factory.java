/*
 * Hands out ActiveReaderConfigRepository objects through one shared factory instance, while each
 * get() builds a new repository with the no-argument constructor.
 */
package com.stripe.core.device;

import dp.Factory;

public final class ActiveReaderConfigRepository_Factory implements Factory {

    /**
     * INSTANCE is created only when create() first touches this holder class.
     */
    public static final class InstanceHolder {
        private static final ActiveReaderConfigRepository_Factory INSTANCE = new ActiveReaderConfigRepository_Factory();

        private InstanceHolder() {
        }
    }

    public static ActiveReaderConfigRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ActiveReaderConfigRepository newInstance() {
        return new ActiveReaderConfigRepository();
    }

    @Override
    public ActiveReaderConfigRepository get() {
        return newInstance();
    }
}
