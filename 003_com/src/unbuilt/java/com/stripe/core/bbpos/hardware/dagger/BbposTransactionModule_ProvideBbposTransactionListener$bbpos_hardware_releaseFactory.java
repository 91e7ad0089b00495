/*
 * Assembles a BbposTransactionListener by resolving listener, kernel, reader-info and
 * discovery-filter dependencies and delegating construction to the BbposTransactionModule
 * singleton. The reader controller is passed as a Lazy and the connected reader as a raw Provider,
 * so neither is obtained when the listener is built. The Lazy defers the controller until the
 * listener first asks for it. The constructor and create only store the eight providers; get
 * performs the resolution, and the static provide method enforces a non-null result.
 */
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.core.bbpos.hardware.BbposReaderInfoFactory;
import com.stripe.core.bbpos.hardware.BbposTransactionListener;
import com.stripe.core.bbpos.hardware.discovery.BbposBluetoothDiscoveryFilter;
import com.stripe.core.hardware.emv.CombinedKernelInterface;
import com.stripe.core.hardware.emv.ConfigurationListener;
import com.stripe.core.hardware.magstripe.MagstripeTransactionListener;
import com.stripe.core.hardware.status.ReaderStatusListener;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposTransactionModule_ProvideBbposTransactionListener$bbpos_hardware_releaseFactory implements Factory {
    private final Provider bbposReaderInfoFactoryProvider;
    private final Provider configurationListenerProvider;
    private final Provider connectedReaderProvider;
    private final Provider discoveryFilterProvider;
    private final Provider kernelInterfaceProvider;
    private final Provider magstripeListenerProvider;
    /**
     * Resolved through DoubleCheck.lazy rather than get, so obtaining the controller waits until
     * the listener first calls get on the Lazy. Later calls on that same Lazy return the instance
     * it obtained first.
     */
    private final Provider readerControllerProvider;
    private final Provider readerStatusListenerProvider;

    public BbposTransactionModule_ProvideBbposTransactionListener$bbpos_hardware_releaseFactory(Provider readerControllerProvider, Provider magstripeListenerProvider, Provider kernelInterfaceProvider, Provider configurationListenerProvider, Provider readerStatusListenerProvider, Provider connectedReaderProvider, Provider bbposReaderInfoFactoryProvider, Provider discoveryFilterProvider) {
        this.readerControllerProvider = readerControllerProvider;
        this.magstripeListenerProvider = magstripeListenerProvider;
        this.kernelInterfaceProvider = kernelInterfaceProvider;
        this.configurationListenerProvider = configurationListenerProvider;
        this.readerStatusListenerProvider = readerStatusListenerProvider;
        this.connectedReaderProvider = connectedReaderProvider;
        this.bbposReaderInfoFactoryProvider = bbposReaderInfoFactoryProvider;
        this.discoveryFilterProvider = discoveryFilterProvider;
    }

    public static BbposTransactionModule_ProvideBbposTransactionListener$bbpos_hardware_releaseFactory create(Provider readerControllerProvider, Provider magstripeListenerProvider, Provider kernelInterfaceProvider, Provider configurationListenerProvider, Provider readerStatusListenerProvider, Provider connectedReaderProvider, Provider bbposReaderInfoFactoryProvider, Provider discoveryFilterProvider) {
        return new BbposTransactionModule_ProvideBbposTransactionListener$bbpos_hardware_releaseFactory(readerControllerProvider, magstripeListenerProvider, kernelInterfaceProvider, configurationListenerProvider, readerStatusListenerProvider, connectedReaderProvider, bbposReaderInfoFactoryProvider, discoveryFilterProvider);
    }

    /**
     * Static entry that takes already-resolved values and works without a factory instance; the
     * Lazy and Provider arguments are forwarded to the module unchanged.
     */
    public static BbposTransactionListener provideBbposTransactionListener$bbpos_hardware_release(Lazy readerController, MagstripeTransactionListener magstripeTransactionListener, CombinedKernelInterface combinedKernelInterface, ConfigurationListener configurationListener, ReaderStatusListener readerStatusListener, Provider provider, BbposReaderInfoFactory bbposReaderInfoFactory, BbposBluetoothDiscoveryFilter bbposBluetoothDiscoveryFilter) {
        // If the module method returns null, checkNotNullFromProvides throws a
        // NullPointerException instead of letting null be injected.
        return (BbposTransactionListener) Preconditions.checkNotNullFromProvides(BbposTransactionModule.INSTANCE.provideBbposTransactionListener$bbpos_hardware_release(readerController, magstripeTransactionListener, combinedKernelInterface, configurationListener, readerStatusListener, provider, bbposReaderInfoFactory, bbposBluetoothDiscoveryFilter));
    }

    @Override
    public BbposTransactionListener get() {
        // A new Lazy is created on every call, so two listeners built by this factory each hold
        // their own deferred handle on the reader controller. The other providers are resolved
        // immediately, and their raw results are cast to the expected types.
        return provideBbposTransactionListener$bbpos_hardware_release(DoubleCheck.lazy(this.readerControllerProvider), (MagstripeTransactionListener) this.magstripeListenerProvider.get(), (CombinedKernelInterface) this.kernelInterfaceProvider.get(), (ConfigurationListener) this.configurationListenerProvider.get(), (ReaderStatusListener) this.readerStatusListenerProvider.get(), this.connectedReaderProvider, (BbposReaderInfoFactory) this.bbposReaderInfoFactoryProvider.get(), (BbposBluetoothDiscoveryFilter) this.discoveryFilterProvider.get());
    }
}
