/*
 * Captures the full generic list type so Gson can deserialize OTP response lists.
 */
package app.files

import api.response.OtpChangePasswordResponseModel.OtpResponseModel
import com.google.gson.reflect.TypeToken

class OtpResponseListType : TypeToken<List<OtpResponseModel?>?>()
