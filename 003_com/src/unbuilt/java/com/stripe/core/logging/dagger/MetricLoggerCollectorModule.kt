/*
 * Builds a disk-backed collector for ProxyEventPb events. provideCollector combines a proto
 * serializer, a size configuration and a queue file into a QueueFileCollector. Each size override
 * is passed through unchanged, including null.
 */
package com.stripe.core.logging.dagger

import android.content.Context
import com.stripe.core.batchdispatcher.Collector
import com.stripe.core.batchdispatcher.collectors.QueueFileCollector
import com.stripe.core.batchdispatcher.collectors.QueueFileProtoSerializer
import com.stripe.core.dagger.ForApplication
import com.stripe.proto.api.gator.ProxyEventPb
import java.io.File

class MetricLoggerCollectorModule(
    private val metricsFile: String = "metrics_wire",
    private val overrideMaxBatchBytes: Long? = null,
    private val overrideMaxEntryBytes: Long? = null,
    private val overrideMaxFileBytes: Long? = null,
    private val overridePruneFileBytes: Long? = null
) {
    /**
     * The queue file is named by metricsFile (default "metrics_wire") and placed under
     * context.filesDir, the app's internal files directory.
     */
    fun provideCollector(@ForApplication context: Context): Collector<ProxyEventPb> = QueueFileCollector(
        QueueFileProtoSerializer(ProxyEventPb.ADAPTER, ProxyEventPb()),
        QueueFileCollector.Configuration(
            overrideMaxBatchBytes,
            overrideMaxEntryBytes,
            overrideMaxFileBytes,
            overridePruneFileBytes
        ),
        File(
            /* parent = */
            context.filesDir,
            /* child = */
            metricsFile
        )
    )
}
