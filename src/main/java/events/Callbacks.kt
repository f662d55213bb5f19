/*
 * One nested interface whose dispatch accepts any value, null included, and returns nothing.
 */
package events

/**
 * A callback handed to its target: [Callback.dispatch] tells the target (app.bridge.CallbackTarget)
 * what happened.
 */
interface Callbacks {
    interface Callback {
        fun dispatch(callback: Any?)
    }
}
