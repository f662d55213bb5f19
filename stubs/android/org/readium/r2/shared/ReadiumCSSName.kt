// Stand-in for Readium r2-shared's ReadiumCSSName (Readium r2 1.x is not served here), written
// from its callers: the user settings that the reader presets, each with its CSS variable.
package org.readium.r2.shared

enum class ReadiumCSSName(val ref: String) {
    fontSize("--USER__fontSize"),
    fontFamily("--USER__fontFamily"),
    fontOverride("--USER__fontOverride"),
    appearance("--USER__appearance"),
    scroll("--USER__scroll"),
    advancedSettings("--USER__advancedSettings"),
    textAlignment("--USER__textAlign"),
    pageMargins("--USER__pageMargins"),
    lineHeight("--USER__lineHeight");
}
