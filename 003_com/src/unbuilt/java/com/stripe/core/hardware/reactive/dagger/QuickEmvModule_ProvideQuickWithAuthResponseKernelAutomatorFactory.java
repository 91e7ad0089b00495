/*
 * Produces a KernelInterface by handing a KernelController, an EmvTransactionListener, an a_2
 * object and a KernelAuthResponseDelegate to
 * QuickEmvModule.provideQuickWithAuthResponseKernelAutomator. The module and four a_2 objects are
 * kept from construction. Each get() calls get() on the controller, listener and delegate sources
 * and casts the results, but forwards the connected-reader source as it is. The module's return
 * value passes through f_2.d and is cast to KernelInterface.
 */
package com.stripe.core.hardware.reactive.dagger;

import com.stripe.core.hardware.emv.EmvTransactionListener;
import com.stripe.core.hardware.emv.KernelAuthResponseDelegate;
import com.stripe.core.hardware.emv.KernelController;
import com.stripe.core.hardware.emv.KernelInterface;

import dp.d_2;
import dp.f_2;

import tr.a_2;

public final class QuickEmvModule_ProvideQuickWithAuthResponseKernelAutomatorFactory implements d_2 {
    private final QuickEmvModule module;
    private final a_2 kernelControllerProvider;
    private final a_2 transactionListenerProvider;
    /**
     * This source is the only one never resolved with get() in this class; the module receives the
     * a_2 object itself.
     */
    private final a_2 connectedReaderProvider;
    private final a_2 kernelAuthResponseDelegateProvider;

    /**
     * The a_2 parameters bind by position, in the order controller, listener, connected reader,
     * delegate.
     */
    public QuickEmvModule_ProvideQuickWithAuthResponseKernelAutomatorFactory(QuickEmvModule quickEmvModule, a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        this.module = quickEmvModule;
        this.kernelControllerProvider = provider;
        this.transactionListenerProvider = provider2;
        this.connectedReaderProvider = provider3;
        this.kernelAuthResponseDelegateProvider = provider4;
    }

    public static QuickEmvModule_ProvideQuickWithAuthResponseKernelAutomatorFactory create(QuickEmvModule quickEmvModule, a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        return new QuickEmvModule_ProvideQuickWithAuthResponseKernelAutomatorFactory(quickEmvModule, provider, provider2, provider3, provider4);
    }

    /**
     * Callable directly with values already resolved; get() reaches it only after resolving three
     * of its four a_2 sources.
     */
    public static KernelInterface provideQuickWithAuthResponseKernelAutomator(QuickEmvModule quickEmvModule, KernelController kernelController, EmvTransactionListener emvTransactionListener, a_2 provider, KernelAuthResponseDelegate kernelAuthResponseDelegate) {
        KernelInterface provideQuickWithAuthResponseKernelAutomator = quickEmvModule.provideQuickWithAuthResponseKernelAutomator(kernelController, emvTransactionListener, provider, kernelAuthResponseDelegate);
        return (KernelInterface) f_2.d(provideQuickWithAuthResponseKernelAutomator);
    }

    @Override
    public KernelInterface get() {
        // The casts assume each stored a_2 yields the type its position names; a mismatch fails
        // here with a ClassCastException.
        return provideQuickWithAuthResponseKernelAutomator(this.module, (KernelController) this.kernelControllerProvider.get(), (EmvTransactionListener) this.transactionListenerProvider.get(), this.connectedReaderProvider, (KernelAuthResponseDelegate) this.kernelAuthResponseDelegateProvider.get());
    }
}
