package com.stripe.core.statemachine

/**
 * Helper class that is to be inherited when making state machine transitions.
 * The major advantage of this class is to prevent the need to store the state reference
 * when building one or more [StateHandler]s.
 *
 * Each [StateHandler] must provide a set of data `D` in order to operate on the [StateMachine]'s Model
 *
 * By default all lifecycle callbacks do nothing, so just override the ones needed
 */
abstract class StateHandler<S : Any, D : Any> : StateHandlerDelegate<S, D> {

    /**
     * Set only through setDelegate; reading data or calling transitionTo or
     * updateDataWithoutCallback before that throws UninitializedPropertyAccessException.
     */
    private lateinit var delegate: StateHandlerDelegate<S, D>

    /**
     * Read on every access with no copy kept here, so it always reflects the delegate's current
     * data.
     */
    override val data: D get() = delegate.data

    /**
     * Each call replaces the previous delegate, so later calls go to whichever delegate was set
     * last.
     */
    fun setDelegate(delegate: StateHandlerDelegate<S, D>) {
        this.delegate = delegate
    }

    /**
     * Updates the [StateMachine] with the given state.
     *
     * @param to the new state
     * @param reason the reason for updating
     */
    override fun transitionTo(to: S, reason: String?) {
        // This only forwards the request; any exit and enter callbacks are left to the delegate.
        delegate.transitionTo(to, reason)
    }

    override fun updateDataWithoutCallback(data: D) {
        delegate.updateDataWithoutCallback(data)
    }

    /**
     * Called when this should start handling state updates
     *
     * @param current the current data in the model
     * @param from the state that the model changed from
     *
     */
    open fun onEnter(current: D?, from: S?) {}

    /**
     * Called when this should stop handling state updates
     *
     * @param to the state that the model changed to
     */
    open fun onExit(to: S) {}

    /**
     * Called when [data] is updated
     *
     * @param new the new version of [data]
     * @param old the old version of [data]
     */
    open fun onUpdate(new: D, old: D?) {}
}
