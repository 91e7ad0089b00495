/*
 * Returns the first update emitted by the operation's target-version check, or null if that flow
 * ends without emitting.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun fetchTmsUpdate(
    operation: BbposAdapterLegacy.CheckForUpdateOperation,
    reader: Reader,
): ReaderSoftwareUpdate? = operation.checkTmsTargetVersion(reader).firstOrNull()
