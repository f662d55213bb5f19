/*
 * Accepts an AlternateLink through setScope so that callers can hand over a scope value.
 */
package app.reader2

import model.publication.AlternateLink

interface ScopeHolder {
    fun setScope(scope: AlternateLink)
}
