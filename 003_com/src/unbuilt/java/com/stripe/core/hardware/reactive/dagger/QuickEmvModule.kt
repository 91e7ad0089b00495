/*
 * Builds QuickKernelAutomator instances and returns them as KernelInterface. The two methods pass
 * the same kernel controller, transaction listener and connected reader provider in the same
 * order. They differ only in the last argument: a delegate for kernels without an authorization
 * response, or one for kernels that need it.
 */
package com.stripe.core.hardware.reactive.dagger

import com.stripe.core.hardware.emv.EmvTransactionListener
import com.stripe.core.hardware.emv.KernelAuthNoResponseDelegate
import com.stripe.core.hardware.emv.KernelAuthResponseDelegate
import com.stripe.core.hardware.emv.KernelController
import com.stripe.core.hardware.emv.KernelInterface
import com.stripe.core.hardware.emv.QuickKernelAutomator
import tr.Provider

/**
 * Provides quick kernel automators.
 */

class QuickEmvModule {

    /**
     * For kernels that do not expect an authorization response.
     */
    fun provideQuickKernelAutomator(
        kernelController: KernelController,
        transactionListener: EmvTransactionListener,
        connectedReaderProvider: Provider,
        kernelAuthNoResponseDelegate: KernelAuthNoResponseDelegate
    ): KernelInterface {
        // Callers see only KernelInterface, so they never depend on the concrete automator class.
        return QuickKernelAutomator(
            kernelController,
            transactionListener,
            connectedReaderProvider,
            kernelAuthNoResponseDelegate
        )
    }

    /**
     * For kernels that depend on an auth response delegate to proceed.
     */
    fun provideQuickWithAuthResponseKernelAutomator(
        kernelController: KernelController,
        transactionListener: EmvTransactionListener,
        connectedReaderProvider: Provider,
        kernelAuthResponseDelegate: KernelAuthResponseDelegate
    ): KernelInterface {
        // A new automator is built on each call, here with a KernelAuthResponseDelegate as the
        // last argument.
        return QuickKernelAutomator(
            kernelController,
            transactionListener,
            connectedReaderProvider,
            kernelAuthResponseDelegate
        )
    }
}
