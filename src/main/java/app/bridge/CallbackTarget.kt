/*
 * onUpdate takes and returns nothing, so an implementer reads its new state itself.
 */
package app.bridge

/**
 * The receiver of an events.Callbacks.Callback: told that its state was updated.
 */
interface CallbackTarget {
    fun onUpdate()
}
