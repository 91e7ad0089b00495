/*
 * Logs each served cRPC call as a trace and a timed metric. preCallAction starts both and returns
 * them in a PendingCall. postCallAction needs the PendingCall that preCallAction returned for the
 * same call. It always ends the metric, with an outcome chosen from the result type and error
 * code. It ends the trace only when the result's shouldLogTrace is set.
 */
package com.stripe.core.logginginterceptors

import com.squareup.wire.Message
import com.stripe.core.crpcserver.CrpcRequestContext
import com.stripe.core.crpcserver.CrpcResult
import com.stripe.core.crpcserver.ServiceLogger
import com.stripe.core.logging.MetricLogger
import com.stripe.core.logging.Outcome
import com.stripe.core.logging.Trace
import com.stripe.core.logging.TraceLogger

class TraceLoggingCrpcServerInterceptor(
    private val metricLogger: MetricLogger,
    private val traceLogger: TraceLogger
) : ServiceLogger<PendingCall> {
    override fun <M : Message<M, *>> preCallAction(
        service: String,
        method: String,
        request: M,
        context: CrpcRequestContext
    ): PendingCall {
        // The service name is recorded as the trace's apiVersion and the method as its path. The
        // trace context is copied field by field when the request has one; otherwise it is null.
        val trace = traceLogger.startTrace(
            apiVersion = service,
            path = method,
            params = request,
            traceContext = context.traceContext?.let { traceContext ->
                Trace.Context(
                    serialNumber = traceContext.serialNumber,
                    sessionId = traceContext.sessionId,
                    actionId = traceContext.actionId
                )
            }
        )
        // Metrics share the fixed domain "rpc_server" and are told apart by service and method.
        val metric = metricLogger.startTimedMetric(METRIC_DOMAIN, service, method)

        return PendingCall(trace, metric)
    }

    override fun <M : Message<M, *>> postCallAction(
        service: String,
        method: String,
        result: CrpcResult<M>,
        payload: PendingCall
    ) {
        // Every branch ends the metric whether or not the trace is logged, so calls with
        // suppressed traces are still timed.
        when (result) {
            is CrpcResult.Success<M> -> {
                if (result.shouldLogTrace) {
                    traceLogger.endTraceWithSuccess(
                        trace = payload.trace,
                        response = result.content
                    )
                }
                metricLogger.endTimedMetric(payload.metric, Outcome.Ok)
            }
            is CrpcResult.ApplicationError -> {
                if (result.shouldLogTrace) {
                    // The trace gets the error code as a string, while the metric outcome gets the
                    // raw code.
                    traceLogger.endTraceWithErrorMessage(
                        trace = payload.trace,
                        errorMessage = result.errorMessage,
                        errorCode = result.errorCode.toString()
                    )
                }
                // Application errors and transport errors map the same error code through
                // different outcome types, so metrics can tell them apart.
                metricLogger.endTimedMetric(
                    payload.metric,
                    outcome = Outcome.RpcApplicationError.toOutcome(
                        result.errorCode
                    )
                )
            }
            is CrpcResult.RpcError -> {
                if (result.shouldLogTrace) {
                    traceLogger.endTraceWithErrorMessage(
                        trace = payload.trace,
                        errorMessage = result.errorMessage,
                        errorCode = result.errorCode.toString()
                    )
                }
                metricLogger.endTimedMetric(
                    payload.metric,
                    Outcome.RpcTransportError.toOutcome(result.errorCode)
                )
            }
        }
    }

    companion object {
        private const val METRIC_DOMAIN = "rpc_server"
    }
}
