/*
 * Inflates every ViewBinding class compiled into the app under the app's theme and gathers each
 * failure as one line, so a single assertion reports all broken layouts together. The binding
 * classes are found by walking the compiled classes directory on disk, turning each file path into
 * a class name and loading that class.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.telvatix.elibrary.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Every screen's layout inflates in the app's theme with each view that its binding class looks
 * up (the bindings throw "Missing required view" otherwise).
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Elibrary)
        val inflater = LayoutInflater.from(context)
        // The app's classes folder: the one that holds R.
        val classes = File(R::class.java.classLoader!!.getResource("com/telvatix/elibrary/android/R.class")!!.toURI())
            .parentFile.parentFile.parentFile.parentFile.parentFile
        val failures = classes.walk().filter { it.name.endsWith("Binding.class") }
            .map { it.relativeTo(classes).path.removeSuffix(".class").replace(File.separatorChar, '.') }
            .filter { !it.startsWith("androidx.") && !it.startsWith("com.google.") }
            .map { Class.forName(it) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) }
            .mapNotNull { type ->
                try {
                    // A binding without inflate is bound to a view that its caller inflates.
                    val inflate = type.methods.filter { it.name == "inflate" }.maxByOrNull { it.parameterCount }
                        ?: return@mapNotNull null
                    // Generated bindings offer inflate with one parameter or three (two for merge
                    // layouts), and the longest overload is chosen. The argument list is cut to
                    // that overload's count, so a two-parameter inflate gets the inflater and
                    // parent. With false, the FrameLayout only supplies layout params and nothing
                    // is attached.
                    val args = listOf(inflater, FrameLayout(context), false).take(inflate.parameterCount)
                    inflate.invoke(null, *args.toTypedArray())
                    null
                } catch (e: Exception) {
                    (e.cause ?: e).let { "${type.name}: $it at ${it.stackTrace.firstOrNull()}" }
                }
            }.toList()
        // Comparing against an empty string puts every collected failure into the assertion
        // message.
        assertEquals("", failures.joinToString("\n"))
    }
}
