/*
 * Produces a ClientDeviceType by fetching a ClientDeviceTypeParser from its provider and passing
 * it to provideClientDeviceType on the shared DeviceInfoModule instance. Each get() pulls the
 * parser again, and the module's result passes through Preconditions.d before the cast.
 */
package com.stripe.core.device.dagger;

import com.stripe.core.device.ClientDeviceType;
import com.stripe.core.device.ClientDeviceTypeParser;

import dp.Factory;
import dp.Preconditions;

import tr.Provider;

public final class DeviceInfoModule_ProvideClientDeviceTypeFactory implements Factory {
    private final Provider clientDeviceTypeParserProvider;

    public DeviceInfoModule_ProvideClientDeviceTypeFactory(Provider clientDeviceTypeParserProvider) {
        this.clientDeviceTypeParserProvider = clientDeviceTypeParserProvider;
    }

    public static DeviceInfoModule_ProvideClientDeviceTypeFactory create(Provider clientDeviceTypeParserProvider) {
        return new DeviceInfoModule_ProvideClientDeviceTypeFactory(clientDeviceTypeParserProvider);
    }

    /**
     * Static form that needs no factory instance when a parser is already at hand.
     */
    public static ClientDeviceType provideClientDeviceType(ClientDeviceTypeParser clientDeviceTypeParser) {
        return (ClientDeviceType) Preconditions.d(DeviceInfoModule.INSTANCE.provideClientDeviceType(clientDeviceTypeParser));
    }

    @Override
    public ClientDeviceType get() {
        return provideClientDeviceType((ClientDeviceTypeParser) this.clientDeviceTypeParserProvider.get());
    }
}
