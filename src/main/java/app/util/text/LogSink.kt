/*
 * A single-method sink for log text; the message may be null.
 */
package app.util.text

/** Takes one log message. */
interface LogSink {
    fun log(str: String?)
}
