/*
 * Publishes a free-contents result to the view model like PublishContentsCoroutine, except that
 * the section title comes from the first ebook rather than from a supplied name. On success it
 * stores the encoded next paging key in contentTitle. Every call clears loading and posts a
 * ResponseModel that keeps the code, message and status.
 */
package app.contents

import api.response.ContentsResponse
import app.models.ResponseModel
import app.media.StringUtils
import com.google.gson.Gson

class PublishFreeContentsCoroutine constructor(
    private val result: ResponseModel<ContentsResponse>,
    private val viewModel: ContentListViewModel,
    private val lastEvaluatedKey: String?,
) {

    suspend operator fun invoke() {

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
                    // False for the first page, where no key is passed.
                    isLoadMore = lastEvaluatedKey != null
                    // Null when ebooks is null; otherwise taken from the author resolved by firstOrNull.
                    sectionTitle = ebooks?.let { it.firstOrNull() }?.resolvedAuthor
                }
            )
        )
    }
}
