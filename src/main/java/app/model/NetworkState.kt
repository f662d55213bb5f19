/*
 * The two connection states: online or offline.
 */
package app.model

/** Whether the device has a network connection. */
enum class NetworkState {
    ONLINE,
    OFFLINE
}
