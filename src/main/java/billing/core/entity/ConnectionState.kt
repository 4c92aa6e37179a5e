package billing.core.entity

/** The connection to the store's billing service. */
sealed class ConnectionState {
    object Disconnected : ConnectionState()
    object Connecting : ConnectionState()
    object Connected : ConnectionState()
    data class Error(val code: Int) : ConnectionState()
}
