/*
 * The list reference is fixed but its contents are mutable; duplicate ids are allowed.
 */
package model.publication

import java.io.Serializable

/** The highlights made in a publication, by id. */
class Highlights : Serializable {
    val ids: MutableList<String> = ArrayList()
}
