/*
 * Builds a BbposReaderController by resolving five dependencies from their providers and passing
 * them, with two providers left unresolved, to BbposReaderModule.Companion. The constructor and
 * create only store the seven providers, so nothing is resolved until get runs. At injection time
 * get pulls the kernel interface, clock, device controller wrapper, connection controller and info
 * controller, then delegates to the static provide method. That method rejects a null result
 * before returning it.
 */
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.core.bbpos.hardware.BbposReaderConnectionController;
import com.stripe.core.bbpos.hardware.BbposReaderController;
import com.stripe.core.bbpos.hardware.BbposReaderInfoController;
import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper;
import com.stripe.core.hardware.emv.CombinedKernelInterface;
import com.stripe.core.time.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposReaderModule_Companion_ProvideBbposReaderController$bbpos_hardware_releaseFactory implements Factory {
    private final Provider bbposReaderConnectionControllerProvider;
    private final Provider bbposReaderInfoControllerProvider;
    private final Provider clockProvider;
    /**
     * The connected-reader and feature-flag providers are never resolved in this class; get
     * forwards them as Provider objects so the module can read them whenever it needs them rather
     * than at construction time.
     */
    private final Provider connectedReaderProvider;
    private final Provider deviceControllerProvider;
    private final Provider featureFlagsProvider;
    private final Provider kernelInterfaceProvider;

    /**
     * Parameters are in a different order from the field declarations; create and get pass
     * arguments by position, so changing this order means changing both call sites to match.
     */
    public BbposReaderModule_Companion_ProvideBbposReaderController$bbpos_hardware_releaseFactory(Provider kernelInterfaceProvider, Provider clockProvider, Provider deviceControllerProvider, Provider bbposReaderConnectionControllerProvider, Provider bbposReaderInfoControllerProvider, Provider connectedReaderProvider, Provider featureFlagsProvider) {
        this.kernelInterfaceProvider = kernelInterfaceProvider;
        this.clockProvider = clockProvider;
        this.deviceControllerProvider = deviceControllerProvider;
        this.bbposReaderConnectionControllerProvider = bbposReaderConnectionControllerProvider;
        this.bbposReaderInfoControllerProvider = bbposReaderInfoControllerProvider;
        this.connectedReaderProvider = connectedReaderProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    public static BbposReaderModule_Companion_ProvideBbposReaderController$bbpos_hardware_releaseFactory create(Provider kernelInterfaceProvider, Provider clockProvider, Provider deviceControllerProvider, Provider bbposReaderConnectionControllerProvider, Provider bbposReaderInfoControllerProvider, Provider connectedReaderProvider, Provider featureFlagsProvider) {
        return new BbposReaderModule_Companion_ProvideBbposReaderController$bbpos_hardware_releaseFactory(kernelInterfaceProvider, clockProvider, deviceControllerProvider, bbposReaderConnectionControllerProvider, bbposReaderInfoControllerProvider, connectedReaderProvider, featureFlagsProvider);
    }

    public static BbposReaderController provideBbposReaderController$bbpos_hardware_release(CombinedKernelInterface combinedKernelInterface, Clock clock, DeviceControllerWrapper deviceControllerWrapper, BbposReaderConnectionController bbposReaderConnectionController, BbposReaderInfoController bbposReaderInfoController, Provider provider, Provider provider2) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so no injection site receives a null controller.
        return (BbposReaderController) Preconditions.checkNotNullFromProvides(BbposReaderModule.Companion.provideBbposReaderController$bbpos_hardware_release(combinedKernelInterface, clock, deviceControllerWrapper, bbposReaderConnectionController, bbposReaderInfoController, provider, provider2));
    }

    @Override
    public BbposReaderController get() {
        // Each call resolves the five providers again and casts their raw results; a provider
        // bound to the wrong type fails here with a ClassCastException.
        return provideBbposReaderController$bbpos_hardware_release((CombinedKernelInterface) this.kernelInterfaceProvider.get(), (Clock) this.clockProvider.get(), (DeviceControllerWrapper) this.deviceControllerProvider.get(), (BbposReaderConnectionController) this.bbposReaderConnectionControllerProvider.get(), (BbposReaderInfoController) this.bbposReaderInfoControllerProvider.get(), this.connectedReaderProvider, this.featureFlagsProvider);
    }
}
