/*
 * Holds the chosen goal and the view model, so a launcher can run the save as a suspend block over
 * its scope.
 */
package app.statistics

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine body that saves the reading goal picked in [ReadingGoalDialog]: runs
 * [setReadingGoal] with [goal] on the view model. The completion is the one the launcher hands
 * in, null for a fresh launch.
 */
class SetReadingGoalContinuation(
    private val goal: Int,
    private val viewModel: StatisticsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs in whatever context the launcher chose, and does nothing after the save.
        viewModel.setReadingGoal(goal)
    }
}
