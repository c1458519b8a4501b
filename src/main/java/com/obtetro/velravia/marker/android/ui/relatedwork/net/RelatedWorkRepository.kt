/*
 * Wraps a set of moment-related HTTP calls (save a drawing task, collect, like, request copy,
 * their cancels, permission update and report) so each one returns an ApiV2Result. Every public
 * method follows the same path: where it takes a momentId, it trims it and returns an error result
 * if blank; it then builds request headers from requestId and accessToken, builds a body or extra
 * header map, and runs the RelatedWorkApiService call inside ApiV2Executor.execute. The class
 * holds no mutable state, and its methods can be called in any order.
 */
package com.obtetro.velravia.marker.android.ui.relatedwork.net

import com.google.gson.JsonElement
import com.obtetro.velravia.marker.android.bean.relatedwork.BeanRelatedWorkActionApiRecords
import com.obtetro.velravia.marker.android.bean.relatedwork.BeanRelatedWorkActionRequest
import com.obtetro.velravia.marker.android.bean.relatedwork.BeanRelatedWorkPermissionApiRecords
import com.obtetro.velravia.marker.android.bean.relatedwork.BeanRelatedWorkPermissionUpdateRequest
import com.obtetro.velravia.marker.android.bean.relatedwork.BeanRelatedWorkReportApiRecords
import com.obtetro.velravia.marker.android.bean.relatedwork.BeanRelatedWorkReportRequest
import com.obtetro.velravia.marker.android.bean.relatedwork.BeanRelatedWorkSaveDrawTaskRequest
import com.obtetro.velravia.marker.android.net.v2.ApiV2Executor
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.AuthNetManager
import com.obtetro.velravia.marker.android.net.v2.RequestHeaders
import java.util.UUID

/**
 * apiService defaults to a service created by AuthNetManager; passing another
 * RelatedWorkApiService into the constructor replaces every network call made here.
 */
class RelatedWorkRepository constructor(
  private val apiService: RelatedWorkApiService = AuthNetManager
    .createService(RelatedWorkApiService::class.java),
) {

  /**
   * Unlike the other calls, drawingId is not trimmed or checked; it is passed as momentId
   * unchanged and may be null. The result stays a raw JsonElement.
   */
  suspend fun saveDrawingTask(
    drawingId: String? = null,
    clientRequestId: String? = null,
    accessToken: String? = null,
    requestId: String = UUID.randomUUID().toString(),
  ): ApiV2Result<JsonElement> {
    // requestId defaults to a fresh random UUID on each call, so two calls that omit it never
    // share an id; passing the same value sends the same id.
    val headers = RequestHeaders.buildHeaders(
      requestId = requestId,
      accessToken = accessToken,
    )
    val request = BeanRelatedWorkSaveDrawTaskRequest(
      clientRequestId = clientRequestId.trimToNull(),
      momentId = drawingId,
    )
    return ApiV2Executor.execute {
      apiService.saveDrawingTask(
        headers,
        request,
      )
    }
  }

  suspend fun collectMoment(
    momentId: String,
    clientRequestId: String? = null,
    accessToken: String? = null,
    requestId: String = UUID.randomUUID().toString(),
  ): ApiV2Result<BeanRelatedWorkActionApiRecords> {
    // A momentId of "  42 " becomes "42", while "   " returns an Error here, before any headers
    // are built or any request is sent.
    val safeMomentId = momentId.normalizeMomentId()
      ?: return ApiV2Result.Error(message = "momentId is empty")
    val headers = RequestHeaders.buildHeaders(
      requestId = requestId,
      accessToken = accessToken,
    )
    // The body carries only clientRequestId, and a blank or null value becomes null.
    val request = BeanRelatedWorkActionRequest(
      clientRequestId = clientRequestId.trimToNull(),
    )
    return ApiV2Executor.execute {
      apiService.collectMoment(
        headers,
        safeMomentId,
        request,
      )
    }
  }

  suspend fun cancelCollectMoment(
    momentId: String,
    clientRequestId: String? = null,
    accessToken: String? = null,
    requestId: String = UUID.randomUUID().toString(),
  ): ApiV2Result<BeanRelatedWorkActionApiRecords> {
    val safeMomentId = momentId.normalizeMomentId()
      ?: return ApiV2Result.Error(message = "momentId is empty")
    val headers = RequestHeaders.buildHeaders(
      requestId = requestId,
      accessToken = accessToken,
    )
    return ApiV2Executor.execute {
      // Cancel calls send no request body; they pass the map from the private buildHeaders as the
      // third argument, so clientRequestId travels there instead.
      apiService.cancelCollectMoment(
        headers,
        safeMomentId,
        buildHeaders(clientRequestId),
      )
    }
  }

  /**
   * Builds its body the same way as collectMoment; cancelLikeMoment is its undo and sends its
   * clientRequestId in the header map instead.
   */
  suspend fun likeMoment(
    momentId: String,
    clientRequestId: String? = null,
    accessToken: String? = null,
    requestId: String = UUID.randomUUID().toString(),
  ): ApiV2Result<BeanRelatedWorkActionApiRecords> {
    val safeMomentId = momentId.normalizeMomentId()
      ?: return ApiV2Result.Error(message = "momentId is empty")
    val headers = RequestHeaders.buildHeaders(
      requestId = requestId,
      accessToken = accessToken,
    )
    val request = BeanRelatedWorkActionRequest(
      clientRequestId = clientRequestId.trimToNull(),
    )
    return ApiV2Executor.execute {
      apiService.likeMoment(
        headers,
        safeMomentId,
        request,
      )
    }
  }

  /**
   * Same flow as likeMoment; cancelRequestCopyMoment sends the matching undo.
   */
  suspend fun requestCopyMoment(
    momentId: String,
    clientRequestId: String? = null,
    accessToken: String? = null,
    requestId: String = UUID.randomUUID().toString(),
  ): ApiV2Result<BeanRelatedWorkActionApiRecords> {
    val safeMomentId = momentId.normalizeMomentId()
      ?: return ApiV2Result.Error(message = "momentId is empty")
    val headers = RequestHeaders.buildHeaders(
      requestId = requestId,
      accessToken = accessToken,
    )
    val request = BeanRelatedWorkActionRequest(
      clientRequestId = clientRequestId.trimToNull(),
    )
    return ApiV2Executor.execute {
      apiService.requestCopyMoment(
        headers,
        safeMomentId,
        request,
      )
    }
  }

  /**
   * The local headers come from RequestHeaders.buildHeaders, while the third argument comes from
   * this class's own private buildHeaders; the two share a name but are different functions.
   */
  suspend fun cancelLikeMoment(
    momentId: String,
    clientRequestId: String? = null,
    accessToken: String? = null,
    requestId: String = UUID.randomUUID().toString(),
  ): ApiV2Result<BeanRelatedWorkActionApiRecords> {
    val safeMomentId = momentId.normalizeMomentId()
      ?: return ApiV2Result.Error(message = "momentId is empty")
    val headers = RequestHeaders.buildHeaders(
      requestId = requestId,
      accessToken = accessToken,
    )
    return ApiV2Executor.execute {
      apiService.cancelLikeMoment(
        headers,
        safeMomentId,
        buildHeaders(clientRequestId),
      )
    }
  }

  /**
   * Same structure as cancelCollectMoment and cancelLikeMoment; only the service method differs.
   */
  suspend fun cancelRequestCopyMoment(
    momentId: String,
    clientRequestId: String? = null,
    accessToken: String? = null,
    requestId: String = UUID.randomUUID().toString(),
  ): ApiV2Result<BeanRelatedWorkActionApiRecords> {
    val safeMomentId = momentId.normalizeMomentId()
      ?: return ApiV2Result.Error(message = "momentId is empty")
    val headers = RequestHeaders.buildHeaders(
      requestId = requestId,
      accessToken = accessToken,
    )
    return ApiV2Executor.execute {
      apiService.cancelRequestCopyMoment(
        headers,
        safeMomentId,
        buildHeaders(clientRequestId),
      )
    }
  }

  /**
   * Unlike the other moment calls, the result type is BeanRelatedWorkPermissionApiRecords.
   */
  suspend fun updateMomentPermission(
    momentId: String,
    isPublic: Boolean,
    isEditable: Boolean,
    clientRequestId: String? = null,
    accessToken: String? = null,
    requestId: String = UUID.randomUUID().toString(),
  ): ApiV2Result<BeanRelatedWorkPermissionApiRecords> {
    val safeMomentId = momentId.normalizeMomentId()
      ?: return ApiV2Result.Error(message = "momentId is empty")
    val headers = RequestHeaders.buildHeaders(
      requestId = requestId,
      accessToken = accessToken,
    )
    // isEditable fills copyable and isPublic fills downloadable; with isPublic = true and
    // isEditable = false, the body has downloadable = true and copyable = false.
    val request = BeanRelatedWorkPermissionUpdateRequest(
      copyable = isEditable,
      downloadable = isPublic,
      clientRequestId = clientRequestId.trimToNull(),
    )
    return ApiV2Executor.execute {
      apiService.updateMomentPermission(
        headers,
        safeMomentId,
        request,
      )
    }
  }

  /**
   * This call takes no clientRequestId; its three optional text fields go into the body instead.
   */
  suspend fun reportMoment(
    momentId: String,
    type: String? = null,
    reason: String? = null,
    reasonDescription: String? = null,
    accessToken: String? = null,
    requestId: String = UUID.randomUUID().toString(),
  ): ApiV2Result<BeanRelatedWorkReportApiRecords> {
    val safeMomentId = momentId.normalizeMomentId()
      ?: return ApiV2Result.Error(message = "momentId is empty")
    val headers = RequestHeaders.buildHeaders(
      requestId = requestId,
      accessToken = accessToken,
    )
    // Each report field is trimmed on its own: type " spam " becomes "spam", and a blank
    // reasonDescription becomes null rather than an empty string.
    val request = BeanRelatedWorkReportRequest(
      type = type.trimToNull(),
      reasonCode = reason.trimToNull(),
      reasonText = reasonDescription.trimToNull(),
    )
    return ApiV2Executor.execute {
      apiService.reportMoment(
        headers,
        safeMomentId,
        request,
      )
    }
  }

  /**
   * Trims surrounding whitespace and maps an empty result to null, which callers turn into an
   * early Error.
   */
  private fun String.normalizeMomentId(): String? {
    val value = trim()
    return value.ifEmpty { null }
  }

  /**
   * Null and blank both end as null: null becomes "" through orEmpty and then null, "  " trims to
   * "" and then null, and " x " becomes "x".
   */
  private fun String?.trimToNull(): String? {
    val value = this?.trim().orEmpty()
    return value.ifEmpty { null }
  }

  // Project id plus the optional client request id, sent along with cancel actions.
  private fun buildHeaders(clientRequestId: String?): Map<String, String> {
    // A new mutable map is built on every call, so no entries carry over between requests.
    val headers = mutableMapOf<String, String>()
    // The projectId entry is always present, with the same fixed value on every cancel call.
    headers["projectId"] = "YOUR_PROJECT_ID"
    // The clientRequestId key is added only when the trimmed value is non-empty; for " " or null
    // the map holds projectId alone.
    clientRequestId.trimToNull()?.let { headers["clientRequestId"] = it }
    return headers
  }
}
