/*
 * Lazily builds one shared Retrofit client with Gson conversion, aimed at Constants.BASE_URL over
 * OkHttp with 15-second connect, write and read timeouts and full-body logging, and creates the
 * DorrizaApi service from it on first use.
 */
package it.dorriza.euleriaapp.network

import it.dorriza.euleriaapp.utils.Constants
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstance {
    private val retrofit by lazy {
        val logging = HttpLoggingInterceptor()

        val timeOut = 15L

        logging.level = (HttpLoggingInterceptor.Level.BODY)
        val client = OkHttpClient.Builder()
            .connectTimeout(timeOut, TimeUnit.SECONDS)
            .writeTimeout(timeOut, TimeUnit.SECONDS)
            .readTimeout(timeOut, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .build()

        Retrofit.Builder()
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
    }
    /**
     * The first read builds retrofit, so BASE_URL must already hold its final value; later changes
     * to it are not picked up.
     */
    val dorrizaAPI by lazy {
        retrofit.create(DorrizaApi::class.java)
    }
}
