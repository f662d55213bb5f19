/*
 * Holds a SentenceSource for callers and adds no behavior of its own.
 */
package repository

import app.license.SentenceSource

class PasswordRepository(val passwordDao: SentenceSource)
