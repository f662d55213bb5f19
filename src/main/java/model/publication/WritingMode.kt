/*
 * Internal enum with four constants: ltr, rtl, cjkv and cjkh.
 */
package model.publication

internal enum class WritingMode {
    ltr, rtl, cjkv, cjkh
}
