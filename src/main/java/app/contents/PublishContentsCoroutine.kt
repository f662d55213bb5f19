/*
 * Turns a fetched contents response into view model state on the main thread. On success it stores
 * the next paging key in contentTitle. It then clears the loading flag and posts a ResponseModel
 * with the same code, message and status, plus converted data tagged with the writer name.
 */
package app.contents

import api.response.ContentsResponse
import app.models.ResponseModel
import app.media.StringUtils
import com.google.gson.Gson

class PublishContentsCoroutine constructor(
    private val result: ResponseModel<ContentsResponse>,
    private val viewModel: ContentListViewModel,
    private val lastEvaluatedKey: String?,
    private val writerName: String?,
) {

    suspend operator fun invoke() {
        // A null or false status leaves contentTitle unchanged.
        if (result.status == true) {
            viewModel.contentTitle.setValue(
                result.data?.lastEvaluatedKey?.let { nextKey ->
                    Gson().toJson(nextKey)?.let { key -> StringUtils.encode(key) }
                }
            )
        }
        viewModel.isLoading.value = false
        viewModel.contentsResult.setValue(
            ResponseModel(
                result.errorCode,
                result.message,
                result.status,
                result.data?.toContentsModel()?.apply {
                    // True whenever a paging key is given, that is, for every page after the first.
                    isLoadMore = lastEvaluatedKey != null
                    sectionTitle = writerName
                }
            )
        )
    }
}
