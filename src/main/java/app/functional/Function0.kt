/*
 * Declares a no-argument callable returning R, invoked with call syntax.
 */
package app.functional

interface Function0<out R> : Function<R> {
    operator fun invoke(): R
}
