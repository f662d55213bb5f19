/*
 * Supplies the session's app context as a lazy initializer for FileUtils.
 */
package app.files

internal object ContextProvider : Function0<Any?> {
    override fun invoke(): Any? {
        return SessionUtils.requireAppContext()
    }
}
