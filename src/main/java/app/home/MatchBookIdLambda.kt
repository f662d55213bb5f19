/*
 * A predicate that matches a Reading whose licenseId equals targetId.
 */
package app.home

import app.content3.Reading

private class MatchBookIdLambda(
    val targetId: String
) : (Reading) -> Boolean {
    override fun invoke(item: Reading): Boolean {
        return item.licenseId == targetId
    }
}
