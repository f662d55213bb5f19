/*
 * Describes the JSON reply for one book's details so Gson can build it: an outer envelope holds
 * the error code, message and success flag, and the nested Data holds the book. Every property is
 * nullable, so a missing key leaves null instead of failing the parse.
 */
package api.response

import app.content2.ContentModel
import com.google.gson.annotations.SerializedName

data class GetClientBookDetailsResponseModel(
        @SerializedName("errorCode"         )   val errorCode   : String? = null,
        @SerializedName("message"           )   val message     : String? = null,
        @SerializedName("status"            )   val status      : Boolean? = false,
        @SerializedName("data"              )   val data        : Data? = null
) {
        /**
         * Several JSON keys are renamed here: "authorName" fills author, "catId" fills categoryId,
         * and "contentUID", "creatorUID" and "writerUID" fill contentId, creatorId and writerId.
         */
        data class Data(
                @SerializedName("authorName"        ) val author            : String? = null,
                @SerializedName("catId"             ) val categoryId        : String? = null,
                @SerializedName("catName"           ) val categoryName      : String? = null,
                @SerializedName("concurrent"        ) val concurrent        : Int?    = null,
                @SerializedName("contentUID"        ) val contentId         : String? = null,
                @SerializedName("coverImage"        ) val coverImage        : String? = null,
                @SerializedName("creatorUID"        ) val creatorId         : String? = null,
                @SerializedName("description"       ) val description       : String? = null,
                @SerializedName("fileSize"          ) val fileSize          : Double? = null,
                @SerializedName("fileType"          ) val fileType          : String? = null,
                @SerializedName("pageCount"         ) val pageCount         : Int? = null,
                @SerializedName("publisherName"     ) val publisherName     : String? = null,
                @SerializedName("relatedContents"   ) val relatedContents   : List<ContentModel>? = null,
                @SerializedName("remainConcurrent"  ) val remainConcurrent  : Int? = null,
                @SerializedName("rentalPeriod"      ) val rentalPeriod      : Long? = null,
                @SerializedName("rentalStatus"      ) val rentalStatus      : String? = null,
                @SerializedName("status"            ) val status            : Int? = null,
                @SerializedName("subcatId"          ) val subcatId          : String? = null,
                @SerializedName("subcatName"        ) val subcatName        : String? = null,
                @SerializedName("title"             ) val title             : String? = null,
                @SerializedName("totalRent"         ) val totalRent         : Int? = null,
                @SerializedName("waitingQueue"      ) val waitingQueue      : Int? = null,
                @SerializedName("waitingAmount"     ) val waitingAmount     : Int? = null,
                @SerializedName("writerUID"         ) val writerId          : String? = null,
                @SerializedName("licenseType"       ) val licenseType       : String? = null
        )
}
