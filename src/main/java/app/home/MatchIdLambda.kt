/*
 * A predicate that matches a License whose licenseId equals targetId.
 */
package app.home

import app.content3.License

private class MatchIdLambda(
    val targetId: String
) : (License) -> Boolean {
    override fun invoke(item: License): Boolean {
        return item.licenseId == targetId
    }
}
