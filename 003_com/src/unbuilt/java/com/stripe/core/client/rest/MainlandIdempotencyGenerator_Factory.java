/*
 * Creates MainlandIdempotencyGenerator objects by calling its constructor with a Clock, a
 * DeviceInfoRepository and a Random. Each of these comes from its own Provider at get() time.
 * create and the constructor only store the Providers, and newInstance is the direct path when the
 * three values are already resolved.
 */
package com.stripe.core.client.rest;

import com.stripe.core.device.DeviceInfoRepository;
import com.stripe.core.time.Clock;

import dp.Factory;

import ns.Random;

import tr.Provider;

public final class MainlandIdempotencyGenerator_Factory implements Factory<MainlandIdempotencyGenerator> {
    private final Provider<Clock> clockProvider;
    private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;
    private final Provider<Random> randomProvider;

    public MainlandIdempotencyGenerator_Factory(Provider<Clock> clockProvider, Provider<DeviceInfoRepository> deviceInfoRepositoryProvider, Provider<Random> randomProvider) {
        this.clockProvider = clockProvider;
        this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
        this.randomProvider = randomProvider;
    }

    public static MainlandIdempotencyGenerator_Factory create(Provider<Clock> clockProvider, Provider<DeviceInfoRepository> deviceInfoRepositoryProvider, Provider<Random> randomProvider) {
        return new MainlandIdempotencyGenerator_Factory(clockProvider, deviceInfoRepositoryProvider, randomProvider);
    }

    public static MainlandIdempotencyGenerator newInstance(Clock clock, DeviceInfoRepository deviceInfoRepository, Random random) {
        // Unlike the module-backed factories, this path has no null check, because a constructor
        // call cannot yield null.
        return new MainlandIdempotencyGenerator(clock, deviceInfoRepository, random);
    }

    @Override // tr.Provider
    public MainlandIdempotencyGenerator get() {
        // The Providers are asked in the constructor's order: clock, repository, random. Each call
        // builds a distinct generator, so two get() calls never return the same object.
        return newInstance(this.clockProvider.get(), this.deviceInfoRepositoryProvider.get(), this.randomProvider.get());
    }
}
