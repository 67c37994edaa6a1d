/*
 * Hands every caller the same MailApi proxy, created with its Retrofit client on first access of
 * mailApi.
 */
package it.dorriza.euleriaapp.network

import it.dorriza.euleriaapp.utils.Constants
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The mail service the splash sends the last crash log through: a multipart form (to, from,
 * subject, text, attachment) posted to the messages call. Like RetrofitInstance, the base URL is
 * taken once, at first use.
 */
object MailerRetrofitInstance {
    interface MailApi {
        @POST("messages")
        suspend fun sendEmail(@Body body: MultipartBody): Response<ResponseBody>
    }

    private val retrofit by lazy {
        // No converter factory is added, so the call can only carry raw OkHttp bodies, which is
        // why MailApi takes a MultipartBody and returns a ResponseBody.
        Retrofit.Builder().baseUrl(Constants.BASE_URL).build()
    }
    val mailApi: MailApi by lazy {
        retrofit.create(MailApi::class.java)
    }
}
