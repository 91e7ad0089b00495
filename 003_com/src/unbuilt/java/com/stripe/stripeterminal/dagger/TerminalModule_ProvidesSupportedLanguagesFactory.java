/*
 * Supplies the list of language strings that TerminalModule reports, needing only the module
 * instance.
 */
package com.stripe.stripeterminal.dagger;

import dp.d_2;
import dp.f_2;

import java.util.List;

public final class TerminalModule_ProvidesSupportedLanguagesFactory implements d_2<List<String>> {
  private final TerminalModule module;

  public TerminalModule_ProvidesSupportedLanguagesFactory(TerminalModule module) {
    this.module = module;
  }

  @Override
  public List<String> get() {
    return providesSupportedLanguages(module);
  }

  public static TerminalModule_ProvidesSupportedLanguagesFactory create(TerminalModule module) {
    return new TerminalModule_ProvidesSupportedLanguagesFactory(module);
  }

  /**
   * The list comes back from the module after f_2.d, and this class neither copies it nor guards
   * it against changes.
   */
  public static List<String> providesSupportedLanguages(TerminalModule instance) {
    return f_2.d(instance.providesSupportedLanguages());
  }
}
