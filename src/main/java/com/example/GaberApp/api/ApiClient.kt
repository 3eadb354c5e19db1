package com.example.GaberApp.api

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    private const val BASE_URL = "https://app-backend.example/api/"

    /**
     * The one server setting: the system property "gaber.server" (an origin such as
     * http://127.0.0.1:8080) takes the place of the origin of every server address in the app.
     * Unset, the addresses stand as written.
     */
    fun url(address: String): String {
        val origin = System.getProperty("gaber.server")?.trimEnd('/') ?: return address
        return address.replaceFirst(Regex("^https?://[^/]+"), origin)
    }

    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(url(BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            // Callbacks come on the main thread, as the screens expect.
            .callbackExecutor { command -> Handler(Looper.getMainLooper()).post(command) }
            .build()
            .create(ApiService::class.java)
    }

    @JvmName("apiServiceInstance")
    fun getApiService(): ApiService = apiService
}
