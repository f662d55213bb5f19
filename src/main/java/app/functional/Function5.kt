/*
 * Carries five parameter types and a result type R, declaring no members of its own.
 */
package app.functional

interface Function5<in P1, in P2, in P3, in P4, in P5, out R> : Function<R>
