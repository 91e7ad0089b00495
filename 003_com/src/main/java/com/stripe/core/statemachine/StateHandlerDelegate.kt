package com.stripe.core.statemachine

/**
 * Interface to provide to the [StateHandler] that lets it communicate with the [StateMachine]
 */
interface StateHandlerDelegate<S : Any, D : Any> {
    /**
     * Fetches the [data] for this [StateHandler]
     */
    val data: D

    /**
     * Updates the [StateMachine] with the given state.
     *
     * @param to the new state
     * @param reason the reason for updating
     */
    fun transitionTo(to: S, reason: String?)

    /**
     * Updates [data] without triggering a [StateMachine.Emitter] update
     *
     * @param data the new data for this [StateHandler]
     */
    fun updateDataWithoutCallback(data: D)
}
