/*
 * Serializable holder for a private, mutable list of untyped items.
 */
package model.publication

import java.io.Serializable

class Subcollection : Serializable {

    private val items: MutableList<Any> = ArrayList()

}
