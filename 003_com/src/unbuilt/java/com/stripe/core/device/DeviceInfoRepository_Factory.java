/*
 * Creates a DeviceInfoRepository from a PlatformDeviceInfo taken from the held provider. Each
 * get() queries the provider once and constructs a new repository, and newInstance lets callers
 * that already have a PlatformDeviceInfo skip the provider.
 */
package com.stripe.core.device;

import dp.Factory;

import tr.Provider;

public final class DeviceInfoRepository_Factory implements Factory {
    private final Provider platformDeviceInfoProvider;

    public DeviceInfoRepository_Factory(Provider platformDeviceInfoProvider) {
        this.platformDeviceInfoProvider = platformDeviceInfoProvider;
    }

    public static DeviceInfoRepository_Factory create(Provider platformDeviceInfoProvider) {
        return new DeviceInfoRepository_Factory(platformDeviceInfoProvider);
    }

    public static DeviceInfoRepository newInstance(PlatformDeviceInfo platformDeviceInfo) {
        return new DeviceInfoRepository(platformDeviceInfo);
    }

    @Override
    public DeviceInfoRepository get() {
        return newInstance((PlatformDeviceInfo) this.platformDeviceInfoProvider.get());
    }
}
