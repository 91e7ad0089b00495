/*
 * Assembles a ManualEntryStateMachine from nine parts: eight handlers (empty, configure-reader,
 * zip code, confirm-details, PAN, expiry date, CVV, finished) and a ManualEntryLoggerInterface.
 * The factory holds nine sources. get() asks each source once, casts each result to its expected
 * type and passes all nine to newInstance, which calls the constructor in the same order. Because
 * the sources share one declared type, the positional order of the constructor and create()
 * arguments is the only thing tying each source to its role.
 */
package com.stripe.core.paymentcollection.manualentry;

import dp.d_2;

import tr.a_2;

public final class ManualEntryStateMachine_Factory implements d_2 {
    /**
     * Fields are declared alphabetically, which is not the order of the constructor parameters;
     * see the constructor for the mapping.
     */
    private final a_2 configureReaderHandlerProvider;
    private final a_2 confirmDetailsHandlerProvider;
    private final a_2 cvvEntryHandlerProvider;
    private final a_2 emptyHandlerProvider;
    private final a_2 expiryDateEntryHandlerProvider;
    private final a_2 finishedHandlerProvider;
    private final a_2 manualEntryLoggerProvider;
    private final a_2 panEntryHandlerProvider;
    private final a_2 zipCodeHandlerProvider;

    /**
     * The mapping is provider to EmptyHandler, provider2 ConfigureReaderHandler, provider3
     * ZipCodeHandler, provider4 ConfirmDetailsHandler, provider5 PanEntryHandler, provider6
     * ExpiryDateEntryHandler, provider7 CvvEntryHandler, provider8 FinishedHandler and provider9
     * the logger. Callers of create() must keep this order.
     */
    public ManualEntryStateMachine_Factory(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4, a_2 provider5, a_2 provider6, a_2 provider7, a_2 provider8, a_2 provider9) {
        this.emptyHandlerProvider = provider;
        this.configureReaderHandlerProvider = provider2;
        this.zipCodeHandlerProvider = provider3;
        this.confirmDetailsHandlerProvider = provider4;
        this.panEntryHandlerProvider = provider5;
        this.expiryDateEntryHandlerProvider = provider6;
        this.cvvEntryHandlerProvider = provider7;
        this.finishedHandlerProvider = provider8;
        this.manualEntryLoggerProvider = provider9;
    }

    @Override
    public ManualEntryStateMachine get() {
        // Sources are queried left to right, empty handler first and logger last. If provider3 and
        // provider4 were swapped, the ZipCodeHandler cast would receive a ConfirmDetailsHandler
        // and throw ClassCastException, unless that object is also a ZipCodeHandler. Every call
        // builds a new state machine.
        return newInstance((EmptyHandler) this.emptyHandlerProvider.get(), (ConfigureReaderHandler) this.configureReaderHandlerProvider.get(), (ZipCodeHandler) this.zipCodeHandlerProvider.get(), (ConfirmDetailsHandler) this.confirmDetailsHandlerProvider.get(), (PanEntryHandler) this.panEntryHandlerProvider.get(), (ExpiryDateEntryHandler) this.expiryDateEntryHandlerProvider.get(), (CvvEntryHandler) this.cvvEntryHandlerProvider.get(), (FinishedHandler) this.finishedHandlerProvider.get(), (ManualEntryLoggerInterface) this.manualEntryLoggerProvider.get());
    }

    public static ManualEntryStateMachine_Factory create(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4, a_2 provider5, a_2 provider6, a_2 provider7, a_2 provider8, a_2 provider9) {
        return new ManualEntryStateMachine_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Argument order here matches the state machine's constructor one to one, so no reordering
     * happens between get() and the constructor.
     */
    public static ManualEntryStateMachine newInstance(EmptyHandler emptyHandler, ConfigureReaderHandler configureReaderHandler, ZipCodeHandler zipCodeHandler, ConfirmDetailsHandler confirmDetailsHandler, PanEntryHandler panEntryHandler, ExpiryDateEntryHandler expiryDateEntryHandler, CvvEntryHandler cvvEntryHandler, FinishedHandler finishedHandler, ManualEntryLoggerInterface manualEntryLoggerInterface) {
        return new ManualEntryStateMachine(emptyHandler, configureReaderHandler, zipCodeHandler, confirmDetailsHandler, panEntryHandler, expiryDateEntryHandler, cvvEntryHandler, finishedHandler, manualEntryLoggerInterface);
    }
}
