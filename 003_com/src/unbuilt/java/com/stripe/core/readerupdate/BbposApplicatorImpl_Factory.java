/*
 * Builds BbposApplicatorImpl objects from nine providers that the factory holds. The constructor,
 * or create(), which only calls it, stores the providers. Each get() call then asks eight of them
 * for a value and hands those values, plus the reader provider itself, to newInstance, which calls
 * the BbposApplicatorImpl constructor. newInstance can also be called directly when the caller
 * already holds the dependencies. No field changes after construction, so one factory can serve
 * any number of get() calls.
 */
package com.stripe.core.readerupdate;

import com.stripe.core.device.DeviceInfoRepository;
import com.stripe.core.hardware.ReaderConnectionController;
import com.stripe.core.hardware.reactive.emv.ConfigurationHandler;
import com.stripe.core.hardware.reactive.status.ReactiveReaderStatusListener;
import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener;
import com.stripe.core.hardware.updates.ReaderUpdateController;

import dp.Factory;

import fv.CoroutineDispatcher;

import pq.Scheduler;

import tr.Provider;

public final class BbposApplicatorImpl_Factory implements Factory<BbposApplicatorImpl> {
  private final Provider<CoroutineDispatcher> ioProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Unlike the other fields, this one is a raw Provider with no type argument. get() forwards the
   * provider object itself rather than a value from it, so BbposApplicatorImpl receives the
   * provider and decides when to call it.
   */
  private final Provider readerProvider;

  private final Provider<ReactiveReaderUpdateListener> updateListenerProvider;

  private final Provider<ReactiveReaderStatusListener> statusListenerProvider;

  private final Provider<ConfigurationHandler> configurationHandlerProvider;

  private final Provider<ReaderUpdateController> updateControllerProvider;

  private final Provider<ReaderConnectionController> readerConnectionControllerProvider;

  private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  /**
   * Only stores the nine providers and calls none of them, so nothing is fetched until get() runs.
   */
  public BbposApplicatorImpl_Factory(
      Provider<CoroutineDispatcher> ioProvider,
      Provider<Scheduler> schedulerProvider,
      Provider readerProvider,
      Provider<ReactiveReaderUpdateListener> updateListenerProvider,
      Provider<ReactiveReaderStatusListener> statusListenerProvider,
      Provider<ConfigurationHandler> configurationHandlerProvider,
      Provider<ReaderUpdateController> updateControllerProvider,
      Provider<ReaderConnectionController> readerConnectionControllerProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider) {
    this.ioProvider = ioProvider;
    this.schedulerProvider = schedulerProvider;
    this.readerProvider = readerProvider;
    this.updateListenerProvider = updateListenerProvider;
    this.statusListenerProvider = statusListenerProvider;
    this.configurationHandlerProvider = configurationHandlerProvider;
    this.updateControllerProvider = updateControllerProvider;
    this.readerConnectionControllerProvider = readerConnectionControllerProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
  }

  @Override
  public BbposApplicatorImpl get() {
    // Asks each typed provider for a value on every call and builds a new BbposApplicatorImpl each
    // time. The argument order must match newInstance's parameters one for one.
    return newInstance(ioProvider.get(), schedulerProvider.get(), readerProvider, updateListenerProvider.get(), statusListenerProvider.get(), configurationHandlerProvider.get(), updateControllerProvider.get(), readerConnectionControllerProvider.get(), deviceInfoRepositoryProvider.get());
  }

  /**
   * Static entry point that equals calling the constructor with the same nine providers in the
   * same order.
   */
  public static BbposApplicatorImpl_Factory create(
      Provider<CoroutineDispatcher> ioProvider, Provider<Scheduler> schedulerProvider,
      Provider readerProvider, Provider<ReactiveReaderUpdateListener> updateListenerProvider,
      Provider<ReactiveReaderStatusListener> statusListenerProvider,
      Provider<ConfigurationHandler> configurationHandlerProvider,
      Provider<ReaderUpdateController> updateControllerProvider,
      Provider<ReaderConnectionController> readerConnectionControllerProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider) {
    return new BbposApplicatorImpl_Factory(ioProvider, schedulerProvider, readerProvider, updateListenerProvider, statusListenerProvider, configurationHandlerProvider, updateControllerProvider, readerConnectionControllerProvider, deviceInfoRepositoryProvider);
  }

  /**
   * Passes its nine arguments unchanged to the BbposApplicatorImpl constructor. get() relies on
   * it, and callers that already have the values can use it without any providers.
   */
  public static BbposApplicatorImpl newInstance(CoroutineDispatcher io, Scheduler scheduler,
      Provider reader, ReactiveReaderUpdateListener updateListener,
      ReactiveReaderStatusListener statusListener, ConfigurationHandler configurationHandler,
      ReaderUpdateController updateController,
      ReaderConnectionController readerConnectionController,
      DeviceInfoRepository deviceInfoRepository) {
    return new BbposApplicatorImpl(io, scheduler, reader, updateListener, statusListener, configurationHandler, updateController, readerConnectionController, deviceInfoRepository);
  }
}
