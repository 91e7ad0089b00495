package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.readerupdate.UpdateInstaller

/**
 * Handles the [TransactionState.INSTALL_UPDATES] state.  Starts an update installation request
 * for the current update summary.
 */
internal class InstallUpdatesHandler(
    private val updateInstaller: UpdateInstaller
) : TransactionStateHandler() {
    /**
     * With no data or no update summary, nothing is installed and the state is left unchanged.
     */
    override fun onEnter(data: ApplicationData?, state: TransactionState?) {
        data?.updateSummary?.let { updateInstaller.install(it) }
    }
}
