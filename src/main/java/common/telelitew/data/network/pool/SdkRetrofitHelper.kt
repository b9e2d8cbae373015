package common.telelitew.data.network.pool

import common.telelitew.data.network.BaseSdkRetrofitHelper
import common.telelitew.data.network.model.ObjData
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

class SdkRetrofitHelper private constructor() : BaseSdkRetrofitHelper() {

    // lateinit: the base class's init sets it before this class's initializers would run
    lateinit var remoteServices: RemoteServices

    override fun initRemoteService() {
        remoteServices = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RemoteServices::class.java)
    }

    interface RemoteServices {
        /** Posts the encrypted data to url (a blank url is the base URL); the answer's data is encrypted too. */
        @FormUrlEncoded
        @POST
        suspend fun postData(@Url url: String, @Field("data") data: String, @Field("sign") sign: String?): ObjData
    }

    companion object {
        const val BASE_URL = "https://backend.example/"

        private var instance: SdkRetrofitHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): SdkRetrofitHelper? {
            if (instance == null) {
                instance = SdkRetrofitHelper()
            }
            return instance
        }
    }
}
