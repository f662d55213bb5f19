package app.contents

import api.response.ContentsResponse
import app.models.ResponseModel
import app.media.StringUtils
import com.google.gson.Gson

class PublishContentsCoroutine constructor(
    private val result: ResponseModel<ContentsResponse>,
    private val viewModel: ContentListViewModel,
    private val writerName: String?,
    private val writerId: String?,
) {

    suspend operator fun invoke() {
        // The title is updated only on success; on failure contentTitle keeps its previous value.
        if (result.status == true) {
            viewModel.contentTitle.setValue(
                result.data?.lastEvaluatedKey?.let { lastEvaluatedKey ->
                    Gson().toJson(lastEvaluatedKey)?.let { key -> StringUtils.encode(key) }
                }
            )
        }
        // Loading is cleared before the result is posted, whether or not the request succeeded.
        viewModel.isLoading.value = false
        viewModel.contentsResult.setValue(
            ResponseModel(
                result.errorCode,
                result.message,
                result.status,
                result.data?.toContentsModel()?.apply {
                    // True whenever a writer name is given.
                    isLoadMore = writerName != null
                    sectionTitle = writerId
                }
            )
        )
    }
}
