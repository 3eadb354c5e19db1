/*
 * Declares the Retrofit endpoints the app calls on its PHP backend, each path resolved against the
 * base URL the Retrofit instance is built with. Methods returning Call are run by the caller with
 * enqueue or execute, while suspend methods run in a coroutine and return either the Response
 * wrapper or, for getLatestVersion, the parsed body directly. Form-encoded methods send their
 * @Field values as form data, multipart methods send each @Part as a separate section, and a cif
 * parameter appears in most of them.
 */
package com.example.GaberApp.api

import com.example.GaberApp.models.ApiBase
import com.example.GaberApp.models.ApiResponse
import com.example.GaberApp.models.GenericResponse
import com.example.GaberApp.models.LelangDetailResponse
import com.example.GaberApp.models.LelangResponse
import com.example.GaberApp.models.LoginResponse
import com.example.GaberApp.models.MarkReadRequest
import com.example.GaberApp.models.NotifDto
import com.example.GaberApp.models.NotificationResponse
import com.example.GaberApp.models.SisaLimitPerTransaksi
import com.example.GaberApp.models.Transaksi
import com.example.GaberApp.models.TransaksiResponse
import com.example.GaberApp.models.VersionResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiService {
    @GET("api_lelang.php")
    fun getLelang(): Call<LelangResponse>

    /**
     * The id goes into the query string, so id 7 requests api_lelang_detail.php?id=7.
     */
    @GET("api_lelang_detail.php")
    fun getLelangDetail(@Query("id") id: String): Call<LelangDetailResponse>

    /**
     * All four values, the offer amount included, are sent as strings, so the server has to parse
     * the amount itself.
     */
    @FormUrlEncoded
    @POST("api_lelang_tawar.php")
    fun kirimTawaran(
        @Field("id_lelang") idLelang: String,
        @Field("nama_penawar") namaPenawar: String,
        @Field("no_hp") noHp: String,
        @Field("harga_tawaran") hargaTawaran: String
    ): Call<GenericResponse>

    /**
     * When sbg is null, Retrofit leaves no_sbg out of the URL altogether.
     */
    @GET("api_notifikasi_unread_count.php")
    suspend fun getNotifUnreadCount(
        @Query("cif") cif: String,
        @Query("no_sbg") sbg: String? = null
    ): Response<NotificationResponse>

    /**
     * By default this fetches 20 items from offset 0, so the next page needs offset 20; since and
     * no_sbg are added only when they are not null.
     */
    @GET("api_notifikasi_list.php")
    suspend fun getNotifikasi(
        @Query("cif") cif: String,
        @Query("no_sbg") sbg: String? = null,
        @Query("limit") limit: Int = 20,
        @Query("offset") offset: Int = 0,
        @Query("since") since: String? = null   // opsional
    ): Response<ApiBase<List<NotifDto>>>

    /**
     * The request object is serialised into the JSON body by the configured converter, and the
     * reply's data is a map of string keys to integers.
     */
    @POST("api_notifikasi_mark_read.php")
    suspend fun markNotifRead(
        @Body request: MarkReadRequest
    ): Response<ApiBase<Map<String, Int>>>

    /**
     * The reply is read as a bare JSON array of transactions, not as a wrapped response.
     */
    @GET("api_get_transaksi_aktif.php")
    fun getTransaksiAktif(@Query("cif") cif: String): Call<List<Transaksi>>

    // POST: Cek CIF + password lama
    @Headers("Content-Type: application/json")
    @POST("api_verifikasi_password.php")
    fun verifyPassword(@Body body: Map<String, String>): Call<ApiResponse>

        /**
         * Registration and the account-update calls below all answer with the same ApiResponse
         * type.
         */
        @FormUrlEncoded
    @POST("api_register_nasabah.php")
    fun registerNasabah(
        @Field("username") username: String,
        @Field("cif") cif: String,
        @Field("email") email: String,
        @Field("password") password: String
    ): Call<ApiResponse>

    @FormUrlEncoded
    @POST("api_login.php")
    fun login(
        @Field("username") username: String,
        @Field("password") password: String
    ): Call<LoginResponse>

    /**
     * Takes only the cif, with no password field, and returns the same LoginResponse type as
     * login.
     */
    @FormUrlEncoded
    @POST("api_login_fingerprint.php")
    fun loginFingerprint(
        @Field("cif") cif: String
    ): Call<LoginResponse>

    @FormUrlEncoded
    @POST("api_ubah_password_nasabah.php")
    fun ubahPassword(
        @Field("cif") cif: String,
        @Field("old_password") oldPassword: String,
        @Field("new_password") newPassword: String
    ): Call<ApiResponse>

    /**
     * The reply is typed as Any, so callers have to inspect whatever structure the converter
     * produces.
     */
    @FormUrlEncoded
    @POST("api_forgot_password.php")
    fun forgotPassword(@Field("email") email: String): Call<Any>

    /**
     * Reuses LoginResponse as its reply type, so one model reads both login and user lookups.
     */
    @GET("api_get_user.php")
    fun getUserData(@Query("cif") cif: String): Call<LoginResponse>

    @FormUrlEncoded
    @POST("api_update_email.php")
    fun updateEmail(
        @Field("cif") cif: String,
        @Field("email") email: String
    ): Call<ApiResponse>

    @FormUrlEncoded
    @POST("api_update_bank.php")
    fun updateBank(
        @Field("cif") cif: String,
        @Field("nama_bank") bank: String
    ): Call<ApiResponse>

    @FormUrlEncoded
    @POST("api_update_rekening.php")
    fun updateRekening(
        @Field("cif") cif: String,
        @Field("no_rekening") noRekening: String
    ): Call<ApiResponse>

    @FormUrlEncoded
    @POST("api_ubah_username.php")
    fun updateUsername(
        @Field("cif") cif: String,
        @Field("username") username: String
    ): Call<ApiResponse>

    /**
     * The cif is sent as a named text part, and the photo as a prebuilt part that must carry its
     * own form name and filename, since none is given here.
     */
    @Multipart
    @POST("api_upload_foto_user.php")
    fun uploadFotoUser(
        @Part("cif") cif: RequestBody,
        @Part foto: MultipartBody.Part
    ): Call<ApiResponse>

/**
 * Because the result is not wrapped in Response, a non-2xx reply throws HttpException into the
 * calling coroutine instead of returning.
 */
@GET("api_version.php")
suspend fun getLatestVersion(): VersionResponse

/**
 * All four fields are non-null strings, so a value is needed for no_sbg here, unlike the
 * notification calls where it may be null.
 */
@FormUrlEncoded
@POST("api_update_fcm_token.php")
suspend fun updateFcmToken(
    @Field("cif") cif: String,
    @Field("no_sbg") sbg: String,
    @Field("fcm_token") fcmToken: String,
    @Field("device_name") deviceName: String
): Response<ApiResponse>

    /**
     * Amounts are sent as text parts, and the proof image is nullable; Retrofit drops a null part,
     * so the form can be sent without a file.
     */
    @Multipart
    @POST("api_ajukan_angsuran.php")
    fun uploadBuktiAngsuran(
        @Part("no_sbg") noSbg: RequestBody,
        @Part("cif") cif: RequestBody,
        @Part("angsuran_ke") angsuranKe: RequestBody,
        @Part("metode_bayar") metode: RequestBody,
        @Part("nama_pengirim") namaPengirim: RequestBody,
        @Part("nominal_transfer") nominalTransfer: RequestBody,
        @Part("total_bayar") totalBayar: RequestBody,
        @Part bukti_bayar: MultipartBody.Part?
    ): Call<Any>

    /**
     * Unlike the other payment forms, this one identifies the loan by transaksi_id instead of
     * no_sbg and cif, and the proof file is required.
     */
    @Multipart
    @POST("api_ajukan_tebus_gadai.php")
    fun uploadBuktiTebus(
        @Part("transaksi_id") transaksiId: okhttp3.RequestBody,
        @Part("metode_bayar") metode: okhttp3.RequestBody,
        @Part("nama_pengirim") namaPengirim: okhttp3.RequestBody,
        @Part("biaya_titip") biayaTitip: okhttp3.RequestBody,
        @Part("total_tebus") totalTebus: okhttp3.RequestBody,
        @Part("nominal_transfer") nominalTransfer: okhttp3.RequestBody,
        @Part bukti_bayar: MultipartBody.Part
    ): Call<Map<String, String>>

    /**
     * Every cost figure goes as its own text part beside the required proof file, and the reply
     * map keeps its values untyped as Any.
     */
    @Multipart
    @POST("api_ajukan_bayar_pokok.php")
    fun uploadBuktiBayarPokok(
        @Part("no_sbg") noSbg: okhttp3.RequestBody,
        @Part("cif") cif: okhttp3.RequestBody,
        @Part("metode_bayar") metode: okhttp3.RequestBody,
        @Part("bayar_pokok") bayarPokok: okhttp3.RequestBody,
        @Part("pinjaman") pinjaman: okhttp3.RequestBody,
        @Part("biaya_titip") biayaTitip: okhttp3.RequestBody,
        @Part("biaya_admin") biayaAdmin: okhttp3.RequestBody,
        @Part("total_bayar") totalBayar: okhttp3.RequestBody,
        @Part("nama_pengirim") namaPengirim: okhttp3.RequestBody,
        @Part("nominal_transfer") nominalTransfer: okhttp3.RequestBody,
        @Part bukti_bayar: MultipartBody.Part
    ): Call<Map<String, Any>>

    @Multipart
    @POST("api_ajukan_perpanjangan.php")
    fun uploadBuktiPerpanjangan(
        @Part("no_sbg") noSbg: okhttp3.RequestBody,
        @Part("cif") cif: okhttp3.RequestBody,
        @Part("metode_bayar") metode: okhttp3.RequestBody,
        @Part("pinjaman") pinjaman: okhttp3.RequestBody,
        @Part("biaya_titip") biayaTitip: okhttp3.RequestBody,
        @Part("biaya_admin") biayaAdmin: okhttp3.RequestBody,
        @Part("total_bayar") totalBayar: okhttp3.RequestBody,
        @Part("nama_pengirim") namaPengirim: okhttp3.RequestBody,
        @Part("nominal_transfer") nominalTransfer: okhttp3.RequestBody,
        @Part bukti_bayar: MultipartBody.Part
    ): Call<Map<String, String>>

    /**
     * The reply is read as a bare JSON array of SisaLimitPerTransaksi items.
     */
    @GET("api_sisa_limit.php")
    fun getSisaLimit(@Query("cif") cif: String): Call<List<SisaLimitPerTransaksi>>

    /**
     * Like uploadBuktiAngsuran, the proof part is nullable, so a null file is left out of the
     * request.
     */
    @Multipart
    @POST("api_ajukan_pelunasan_angsuran.php")
    fun uploadBuktiPelunasanAngsuran(
        @Part("no_sbg") noSbg: RequestBody,
        @Part("cif") cif: RequestBody,
        @Part("metode_bayar") metode: RequestBody,
        @Part("nama_pengirim") namaPengirim: RequestBody,
        @Part bukti_bayar: MultipartBody.Part?
    ): Call<Map<String, String>>

    /**
     * Unlike getTransaksiAktif, the reply here is a wrapping TransaksiResponse object rather than
     * a bare list.
     */
    @GET("api_transaksi_nasabah.php")
    fun getTransaksiByCif(@Query("cif") cif: String): Call<TransaksiResponse>
}
