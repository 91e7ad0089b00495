package callback

/**
 * Receives a printer's status errors, with their code.
 */
interface ErrorCallback {
    /**
     * code identifies the status error; message describes it.
     */
    fun onError(code: String, message: String)
}
