/*
 * Declares a one-argument callable that takes P1 and returns R through invoke.
 */
package app.functional

interface Function1<in P1, out R> : Function<R> {
    operator fun invoke(p1: P1): R
}
