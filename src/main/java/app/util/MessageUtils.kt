/*
 * Builds one message string by plain concatenation; three names lead to the same call.
 */
package app.util

import android.content.Context

/**
 * Error texts that the fragments build when their host lacks a callback interface.
 */
object MessageUtils {
    /** e.g. "MainActivity@1a2b must implement SettingsListener". */
    @JvmStatic
    fun buildMessage(context: Context?, text: String, type: Class<*>): String = "$context$text${type.simpleName}"

    /**
     * No spaces are added, so text must carry its own. A null context prints as "null".
     */
    @JvmStatic fun join(context: Context?, text: String, type: Class<*>): String = buildMessage(context, text, type)
    @JvmStatic fun missingInterfaceMessage(context: Context?, text: String, type: Class<*>): String = buildMessage(context, text, type)

    @JvmStatic fun isEmpty(message: String?): Boolean = message.isNullOrEmpty()
}
