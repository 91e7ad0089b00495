/*
 * Builds a KernelInterface by passing a KernelController, an EmvTransactionListener, an a_2 object
 * and a KernelAuthNoResponseDelegate to QuickEmvModule.provideQuickKernelAutomator. The
 * constructor, or create(), stores the module and four a_2 objects. On get(), three of those
 * objects are asked for their values with get() and cast to the expected types, while the fourth
 * is passed along unchanged. The module's result goes through f_2.d and is cast back to
 * KernelInterface before it is returned.
 */
package com.stripe.core.hardware.reactive.dagger;

import com.stripe.core.hardware.emv.EmvTransactionListener;
import com.stripe.core.hardware.emv.KernelAuthNoResponseDelegate;
import com.stripe.core.hardware.emv.KernelController;
import com.stripe.core.hardware.emv.KernelInterface;

import dp.d_2;
import dp.f_2;

import tr.a_2;

public final class QuickEmvModule_ProvideQuickKernelAutomatorFactory implements d_2 {
    private final QuickEmvModule module;
    private final a_2 kernelControllerProvider;
    private final a_2 transactionListenerProvider;
    /**
     * Unlike the other three fields, this one is never read with get() here; the object itself
     * goes to the module.
     */
    private final a_2 connectedReaderProvider;
    private final a_2 kernelAuthNoResponseDelegateProvider;

    /**
     * The order of the a_2 parameters fixes their roles: controller, listener, connected reader,
     * then delegate.
     */
    public QuickEmvModule_ProvideQuickKernelAutomatorFactory(QuickEmvModule quickEmvModule, a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        this.module = quickEmvModule;
        this.kernelControllerProvider = provider;
        this.transactionListenerProvider = provider2;
        this.connectedReaderProvider = provider3;
        this.kernelAuthNoResponseDelegateProvider = provider4;
    }

    public static QuickEmvModule_ProvideQuickKernelAutomatorFactory create(QuickEmvModule quickEmvModule, a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        return new QuickEmvModule_ProvideQuickKernelAutomatorFactory(quickEmvModule, provider, provider2, provider3, provider4);
    }

    public static KernelInterface provideQuickKernelAutomator(QuickEmvModule quickEmvModule, KernelController kernelController, EmvTransactionListener emvTransactionListener, a_2 provider, KernelAuthNoResponseDelegate kernelAuthNoResponseDelegate) {
        KernelInterface provideQuickKernelAutomator = quickEmvModule.provideQuickKernelAutomator(kernelController, emvTransactionListener, provider, kernelAuthNoResponseDelegate);
        return (KernelInterface) f_2.d(provideQuickKernelAutomator);
    }

    @Override
    public KernelInterface get() {
        // Each get() result is cast to the type its position implies, so a swapped parameter at
        // construction shows up here as a ClassCastException.
        return provideQuickKernelAutomator(this.module, (KernelController) this.kernelControllerProvider.get(), (EmvTransactionListener) this.transactionListenerProvider.get(), this.connectedReaderProvider, (KernelAuthNoResponseDelegate) this.kernelAuthNoResponseDelegateProvider.get());
    }
}
