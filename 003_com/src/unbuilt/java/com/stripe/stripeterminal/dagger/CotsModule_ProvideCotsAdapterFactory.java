/*
 * Supplies the adapter that a CotsModule instance builds from a Context, and returns it typed only
 * as Object.
 */
package com.stripe.stripeterminal.dagger;

import android.content.Context;

import dp.d_2;

import tr.a_2;

public final class CotsModule_ProvideCotsAdapterFactory implements d_2<Object> {
  private final CotsModule module;

  private final a_2<Context> contextProvider;

  public CotsModule_ProvideCotsAdapterFactory(CotsModule module,
      a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return provideCotsAdapter(module, contextProvider.get());
  }

  public static CotsModule_ProvideCotsAdapterFactory create(CotsModule module,
      a_2<Context> contextProvider) {
    return new CotsModule_ProvideCotsAdapterFactory(module, contextProvider);
  }

  /**
   * The module's result is returned straight to the caller without a pass through f_2.d, so
   * whatever the module gives back, null included, reaches the caller as is.
   */
  public static Object provideCotsAdapter(CotsModule instance, Context context) {
    return instance.provideCotsAdapter(context);
  }
}
