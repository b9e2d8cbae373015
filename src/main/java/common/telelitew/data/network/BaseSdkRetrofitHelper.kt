/*
 * Base class for network helpers: it builds one OkHttp client with 10-second write and read
 * timeouts, then calls the subclass's initRemoteService.
 */
package common.telelitew.data.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

abstract class BaseSdkRetrofitHelper {
    protected val okHttpClient: OkHttpClient
    abstract fun initRemoteService()

    init {
        // The logging interceptor is attached, but its level is NONE, so nothing is logged.
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        okHttpClient = OkHttpClient.Builder()
                .writeTimeout((10 * 1000).toLong(), TimeUnit.MILLISECONDS)
                .readTimeout((10 * 1000).toLong(), TimeUnit.MILLISECONDS)
                .addInterceptor(interceptor)
                .build()
        // Runs during superclass construction, before subclass property initializers, so overrides
        // should rely only on okHttpClient.
        initRemoteService()
    }
}
