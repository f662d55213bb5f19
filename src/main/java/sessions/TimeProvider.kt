/*
 * Supplies two time readings, each in microseconds, to the session code.
 */
package sessions

interface TimeProvider {

    fun elapsedRealtimeMicros(): Long

    fun currentTimeMicros(): Long

}
