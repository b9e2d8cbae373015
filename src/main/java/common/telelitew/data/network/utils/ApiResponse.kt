package common.telelitew.data.network.utils

/**
 * What a view model tells its screen about one request; status is the phase the UI switches on.
 */
sealed class ApiResponse<T>(val status: Status)

/** Nothing asked yet. */
class ApiEmptyResponse<T> : ApiResponse<T>(Status.IDLE)

/** A request is running: status is LOADING for a first load, REFRESH for a reload. */
class ApiLoading<T>(status: Status) : ApiResponse<T>(status)

class ApiSuccessResponse<T>(data: T) : ApiResponse<T>(Status.SUCCESS) {
    val body: T = data
}

/** response: what the server said, when the caller has it. */
class ApiErrorResponse<T>(val response: String?) : ApiResponse<T>(Status.ERROR)
