/*
 * Callback contract with one no-argument method, onComplete, for implementers to supply.
 */
package home.ui

interface ActionCallback {
    fun onComplete()
}
