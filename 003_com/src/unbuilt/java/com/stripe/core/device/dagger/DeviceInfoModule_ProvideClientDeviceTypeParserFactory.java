/*
 * Produces a ClientDeviceTypeParser by fetching BuildValues from its provider and passing them to
 * provideClientDeviceTypeParser on the shared DeviceInfoModule instance. Each get() queries the
 * provider again, and the module's result goes through Preconditions.d before the cast.
 */
package com.stripe.core.device.dagger;

import com.stripe.core.device.BuildValues;
import com.stripe.core.device.ClientDeviceTypeParser;

import dp.Factory;
import dp.Preconditions;

import tr.Provider;

public final class DeviceInfoModule_ProvideClientDeviceTypeParserFactory implements Factory {
    private final Provider buildValuesProvider;

    public DeviceInfoModule_ProvideClientDeviceTypeParserFactory(Provider buildValuesProvider) {
        this.buildValuesProvider = buildValuesProvider;
    }

    public static DeviceInfoModule_ProvideClientDeviceTypeParserFactory create(Provider buildValuesProvider) {
        return new DeviceInfoModule_ProvideClientDeviceTypeParserFactory(buildValuesProvider);
    }

    /**
     * Static form for callers that already hold BuildValues and want no factory.
     */
    public static ClientDeviceTypeParser provideClientDeviceTypeParser(BuildValues buildValues) {
        return (ClientDeviceTypeParser) Preconditions.d(DeviceInfoModule.INSTANCE.provideClientDeviceTypeParser(buildValues));
    }

    @Override
    public ClientDeviceTypeParser get() {
        return provideClientDeviceTypeParser((BuildValues) this.buildValuesProvider.get());
    }
}
