package app.catalog

import app.model.CatalogPollsModel.CatalogPoll
import app.models.ResponseModel

/**
 * Replaces the poll contents with an empty poll carrying the given last evaluated key
 */
class SetLastEvaluatedKeyAction(
        private val viewModel: CatalogViewModel,
        private val lastEvaluatedKey: String
) {
    operator fun invoke() {
        // Replaces any previous result and message wholesale, keeping only the key.
        viewModel.pollContents.value = ResponseModel<CatalogPoll>().apply {
            data = CatalogPoll(lastEvaluatedKey = lastEvaluatedKey)
        }
    }
}
