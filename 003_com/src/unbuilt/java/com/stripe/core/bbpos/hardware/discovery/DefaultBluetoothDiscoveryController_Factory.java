/*
 * Creates a DefaultBluetoothDiscoveryController from a Bluetooth scanner, a reader status listener
 * and a clock, resolving all three from providers each time get is called. newInstance calls the
 * constructor directly, so there is no null check on the result as there is for module provide
 * methods.
 */
package com.stripe.core.bbpos.hardware.discovery;

import com.stripe.core.hardware.status.ReaderStatusListener;
import com.stripe.core.time.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultBluetoothDiscoveryController_Factory implements Factory {
    private final Provider bluetoothScannerProvider;
    private final Provider clockProvider;
    private final Provider readerStatusListenerProvider;

    /**
     * Arguments arrive in scanner, listener, clock order, which is the order that newInstance and
     * the controller constructor expect.
     */
    public DefaultBluetoothDiscoveryController_Factory(Provider bluetoothScannerProvider, Provider readerStatusListenerProvider, Provider clockProvider) {
        this.bluetoothScannerProvider = bluetoothScannerProvider;
        this.readerStatusListenerProvider = readerStatusListenerProvider;
        this.clockProvider = clockProvider;
    }

    public static DefaultBluetoothDiscoveryController_Factory create(Provider bluetoothScannerProvider, Provider readerStatusListenerProvider, Provider clockProvider) {
        return new DefaultBluetoothDiscoveryController_Factory(bluetoothScannerProvider, readerStatusListenerProvider, clockProvider);
    }

    public static DefaultBluetoothDiscoveryController newInstance(BbposBluetoothScanner bbposBluetoothScanner, ReaderStatusListener readerStatusListener, Clock clock) {
        return new DefaultBluetoothDiscoveryController(bbposBluetoothScanner, readerStatusListener, clock);
    }

    @Override
    public DefaultBluetoothDiscoveryController get() {
        // Every call constructs a new controller object; the three providers are resolved and cast
        // before construction.
        return newInstance((BbposBluetoothScanner) this.bluetoothScannerProvider.get(), (ReaderStatusListener) this.readerStatusListenerProvider.get(), (Clock) this.clockProvider.get());
    }
}
