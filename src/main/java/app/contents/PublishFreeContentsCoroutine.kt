package app.contents

import api.response.ContentsResponse
import app.models.ResponseModel
import oi.o_2
import app.media.StringUtils
import zc.i_2

class PublishFreeContentsCoroutine constructor(
    private val result: ResponseModel<ContentsResponse>,
    private val viewModel: ContentListViewModel,
    private val writerName: String?,
) {

    suspend operator fun invoke() {

        // The title is updated only on success; on failure contentTitle keeps its previous value.
        if (result.status == true) {

            viewModel.contentTitle.k(
                result.data?.lastEvaluatedKey?.let { lastEvaluatedKey ->
                    i_2().i(lastEvaluatedKey)?.let { key -> StringUtils.encode(key) }
                }
            )
        }
        // Loading is cleared before the result is posted, whether or not the request succeeded.
        viewModel.isLoading.k(false)
        viewModel.contentsResult.k(
            ResponseModel(
                result.errorCode,
                result.message,
                result.status,
                result.data?.toContentsModel()?.apply {
                    isLoadMore = writerName != null
                    // Null when ebooks is null; otherwise taken from the author resolved by o_2.r.
                    sectionTitle = ebooks?.let { o_2.r(it) }?.resolvedAuthor
                }
            )
        )
    }
}
