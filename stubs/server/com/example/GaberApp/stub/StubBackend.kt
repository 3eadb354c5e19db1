// STAND-IN for the app's PHP backend (not to be had here), for tests and runs: see StubServer.
package com.example.GaberApp.stub

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * Stand-in part of the stub backend (see StubServer): the endpoints, working on the state read
 * from data.json. Answers follow the app's models (LoginResponse, ApiResponse, ApiBase,
 * TransaksiResponse, LelangResponse, LelangDetailResponse...) and the keys its callers read.
 * A failed check still answers HTTP 200 with success false (or status "error") and a message,
 * since Retrofit gives the app no body on other codes.
 */
class StubBackend(private val dataFile: File, private val uploadDir: File) {

    /**
     * origin starts empty, and json() puts it in place of every "{origin}" in an answer, as
     * uploadPhoto does for its url. Until a caller sets it, those links come out as bare paths
     * such as "/uploads/foto_user/x.jpg".
     */
    var origin = ""
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private lateinit var state: JsonObject
    private var failNext: String? = null

    private val api: Map<String, (StubRequest) -> JsonElement> = mapOf(
        "api_login" to ::login,
        "api_login_fingerprint" to ::loginFingerprint,
        "api_register_nasabah" to ::register,
        "api_forgot_password" to ::forgotPassword,
        "api_verifikasi_password" to ::verifyPassword,
        "api_ubah_password_nasabah" to ::changePassword,
        "api_get_user" to ::getUser,
        "api_update_email" to { req -> updateCustomer(req, "email") { it.contains('@') } },
        "api_update_bank" to { req -> updateCustomer(req, "nama_bank") { true } },
        "api_update_rekening" to { req -> updateCustomer(req, "no_rekening") { v -> v.all { it.isDigit() } } },
        "api_ubah_username" to ::changeUsername,
        "api_upload_foto_user" to ::uploadPhoto,
        "api_update_fcm_token" to ::updateFcmToken,
        "api_version" to { state["versi"] },
        "api_promo_home" to { state["promo"] },
        "api_transaksi_nasabah" to ::transaksiNasabah,
        "api_get_transaksi_aktif" to ::transaksiAktif,
        "api_sisa_limit" to ::sisaLimit,
        "api_ajukan_perpanjangan" to { req -> submit(req, "perpanjangan", "no_sbg", "verifikasi_perpanjang", false) },
        "api_ajukan_tebus_gadai" to { req -> submit(req, "tebus", "transaksi_id", "verifikasi_tebus", false) },
        "api_ajukan_bayar_pokok" to { req -> submit(req, "bayar_pokok", "no_sbg", "verifikasi_cicil", false) },
        "api_ajukan_angsuran" to { req -> submit(req, "angsuran", "no_sbg", "verifikasi_angsuran", true) },
        "api_ajukan_pelunasan_angsuran" to { req -> submit(req, "pelunasan_angsuran", "no_sbg", "verifikasi_pelunasan", true) },
        "api_lelang" to { lelangList() },
        "api_lelang_detail" to ::lelangDetail,
        "api_lelang_tawar" to ::lelangTawar,
        "api_notifikasi_list" to ::notifList,
        "api_notifikasi_unread_count" to ::notifUnreadCount,
        "api_notifikasi_mark_read" to ::notifMarkRead
    )

    init {
        reset()
    }

    /**
     * The stub keeps all its data in memory. reset() deletes every uploaded file, drops a pending
     * fail hook and reads data.json again, so registrations, payments, bids and read marks made
     * since the last reset are lost. This also happens when the process starts.
     */
    fun reset() {
        uploadDir.deleteRecursively()
        failNext = null
        state = JsonParser.parseString(dataFile.readText()).asJsonObject
    }

    /** The answer for a request, or null for an unknown path. */
    fun handle(req: StubRequest): StubResponse? = synchronized(this) {
        val path = req.path
        when {
            path == "/__reset" -> { reset(); json(ok("Data dipulihkan")) }
            path == "/__state" -> json(state)
            // Test setup: empty a list of the data, or make the next request to a path fail.
            path == "/__clear" -> { state.add(req.param("key"), JsonArray()); json(ok("Data dikosongkan")) }
            path == "/__fail" -> { failNext = req.param("path"); json(ok("Permintaan berikut gagal")) }
            // This branch only applies when the path equals failNext. It clears the hook before
            // answering with the plain-text 500, so just the next request to that path fails and
            // later ones get their normal answer. The hook paths above it are tested first, so
            // they can never be made to fail.
            path == failNext -> { failNext = null; StubResponse(500, "text/plain", "Server error".toByteArray()) }
            path == "/__version" -> json(publishVersion(req))
            path == "/__pawn" -> json(editPawn(req))
            path.startsWith("/api/") && path.endsWith(".php") ->
                api[path.removePrefix("/api/").removeSuffix(".php")]?.let { json(it(req)) }
            path == "/harga_emas_cache.txt" -> StubResponse(200, "text/plain", state["harga_emas"].asString.toByteArray())
            path.startsWith("/dokumen/") && path.endsWith(".php") ->
                document(path.removePrefix("/dokumen/").removeSuffix(".php"))
            path.startsWith("/uploads/") -> upload(path.removePrefix("/uploads/"))
            else -> null
        }
    }

    // ---------------- Akun nasabah ----------------

    private fun login(req: StubRequest): JsonElement {
        val username = req.param("username") ?: return fail("Username dan password wajib diisi")
        val customer = customers().firstOrNull {
            it.str("username") == username && it.str("password") == req.param("password")
        } ?: return fail("Username atau password salah")
        return userAnswer(customer, "Login berhasil")
    }

    private fun loginFingerprint(req: StubRequest): JsonElement {
        val customer = customer(req.param("cif"))?.takeIf { it.str("username") != null }
            ?: return fail("Akun dengan CIF ini tidak ditemukan")
        return userAnswer(customer, "Login berhasil")
    }

    private fun getUser(req: StubRequest): JsonElement =
        customer(req.param("cif"))?.let { userAnswer(it, "Data nasabah") } ?: fail("CIF tidak ditemukan")

    private fun register(req: StubRequest): JsonElement {
        val username = req.param("username")
        val email = req.param("email")
        val password = req.param("password")
        if (username == null || email == null || password == null || req.param("cif") == null) {
            return fail("Semua data wajib diisi")
        }
        val customer = customer(req.param("cif")) ?: return fail("CIF tidak terdaftar")
        if (customer.str("username") != null) return fail("CIF ini sudah memiliki akun")
        if (usernameTaken(username)) return fail("Username sudah digunakan")
        customer.addProperty("username", username)
        customer.addProperty("password", password)
        customer.addProperty("email", email)
        return ok("Registrasi berhasil, silakan login")
    }

    // Answers a Map<String, String>; the app reads "message" and keeps the screen open when it
    // says "tidak ditemukan".
    private fun forgotPassword(req: StubRequest): JsonElement {
        val email = req.param("email")
        val known = email != null && customers().any {
            it.str("username") != null && it.str("email").equals(email, ignoreCase = true)
        }
        return if (known) obj("status" to "success", "message" to "Link reset password telah dikirim ke $email")
        else obj("status" to "error", "message" to "Email tidak ditemukan")
    }

    // The app has no caller yet; the JSON body is taken as {"cif", "password"}.
    private fun verifyPassword(req: StubRequest): JsonElement {
        val customer = customer(req.param("cif")) ?: return fail("CIF tidak ditemukan")
        return if (customer.str("password") == req.param("password")) ok("Password benar")
        else fail("Password salah")
    }

    private fun changePassword(req: StubRequest): JsonElement {
        val customer = customer(req.param("cif")) ?: return fail("CIF tidak ditemukan")
        if (customer.str("password") != req.param("old_password")) return fail("Password lama salah")
        val newPassword = req.param("new_password") ?: return fail("Password baru wajib diisi")
        customer.addProperty("password", newPassword)
        return ok("Password berhasil diubah")
    }

    private fun updateCustomer(req: StubRequest, field: String, valid: (String) -> Boolean): JsonElement {
        val customer = customer(req.param("cif")) ?: return fail("CIF tidak ditemukan")
        val value = req.param(field)?.takeIf(valid) ?: return fail("Data $field tidak valid")
        customer.addProperty(field, value)
        return ok("Data berhasil diperbarui")
    }

    private fun changeUsername(req: StubRequest): JsonElement {
        val customer = customer(req.param("cif")) ?: return fail("CIF tidak ditemukan")
        val username = req.param("username") ?: return fail("Username wajib diisi")
        if (username != customer.str("username") && usernameTaken(username)) return fail("Username sudah digunakan")
        customer.addProperty("username", username)
        return ok("Username berhasil diubah").apply { addProperty("username_saved", username) }
    }

    private fun uploadPhoto(req: StubRequest): JsonElement {
        val customer = customer(req.param("cif")) ?: return fail("CIF tidak ditemukan")
        val file = req.files["foto_user"]?.takeIf { it.bytes.isNotEmpty() } ?: return fail("Foto wajib diunggah")
        val extension = file.fileName.substringAfterLast('.', "jpg").lowercase(Locale.ROOT).filter { it.isLetterOrDigit() }
        val name = "${customer.str("cif")}_${System.currentTimeMillis()}.$extension"
        save("foto_user", name, file.bytes)
        customer.addProperty("foto_user", name)
        return ok("Foto berhasil diunggah").apply {
            addProperty("foto_user", name)
            addProperty("url", "$origin/uploads/foto_user/$name")
        }
    }

    private fun updateFcmToken(req: StubRequest): JsonElement {
        val cif = customer(req.param("cif"))?.str("cif") ?: return fail("CIF tidak ditemukan")
        val token = req.param("fcm_token") ?: return fail("Token kosong")
        state.getAsJsonObject("fcm_token").add(cif, obj(
            "no_sbg" to req.param("no_sbg"), "fcm_token" to token,
            "device_name" to req.param("device_name"), "updated_at" to now()
        ))
        return ok("Token tersimpan")
    }

    // ---------------- Transaksi gadai ----------------

    private fun transaksiNasabah(req: StubRequest): JsonElement {
        val cif = customer(req.param("cif"))?.str("cif")
            ?: return obj("success" to false, "message" to "CIF tidak ditemukan", "data" to JsonArray())
        return obj("success" to true, "message" to "Data transaksi", "data" to array(pawnsOf(cif).map(::pawnView)))
    }

    // A plain list: the pawns still held, "aktif" and "proses lelang".
    private fun transaksiAktif(req: StubRequest): JsonElement =
        array(pawnsOf(req.param("cif")).filter { it.str("status") in HELD }.map(::pawnView))

    /**
     * Remaining limit per SBG: an active pawn may borrow up to 90 % of its taksiran, so the limit
     * left is 90 % of taksiran minus the principal still owed (pinjaman, or for an instalment pawn
     * what is left of it), never below 0. Pawns not active have 0.
     */
    private fun sisaLimit(req: StubRequest): JsonElement = array(pawnsOf(req.param("cif")).map { pawn ->
        val view = pawnView(pawn)
        val owed = if (isAngsuran(view)) view.num("sisa_pinjaman_angsuran") else view.num("pinjaman")
        val limit = if (view.str("status") == "aktif") maxOf(0.0, view.num("taksiran") * 0.9 - owed) else 0.0
        obj("no_sbg" to view.str("no_sbg"), "sisa_limit" to Math.round(limit).toDouble())
    })

    /** The pawn as the app reads it: stored fields plus nama and the figures that depend on today. */
    private fun pawnView(pawn: JsonObject): JsonObject {
        val view = pawn.deepCopy()
        view.addProperty("nama", customer(pawn.str("cif"))?.str("nama"))
        val start = day(pawn.str("tanggal_gadai")) ?: today()
        val end = day(pawn.str("tanggal_tebus")) ?: today()
        val days = maxOf(0L, ChronoUnit.DAYS.between(start, end)).toInt()
        view.addProperty("umur_pinjaman", days)
        if (isAngsuran(pawn)) {
            instalmentFigures(view)
        } else {
            // Biaya titip: pinjaman x rate x started 15-day periods, the rates the app prints.
            val rate = TITIP_RATE[pawn.str("kategori")?.lowercase(Locale.ROOT)] ?: 0.0
            view.addProperty("biaya_titip", Math.round(view.num("pinjaman") * rate / 100 * ((days + 14) / 15)).toDouble())
        }
        return view
    }

    /**
     * Fills the instalment fields from riwayat_angsuran: the next row not paid is the current
     * instalment; an unpaid row past its due date is "terlambat", with a fine of 0.1 % of the
     * instalment per day late.
     */
    private fun instalmentFigures(view: JsonObject) {
        val rows = view.getAsJsonArray("riwayat_angsuran").map { it.asJsonObject }
        var next: JsonObject? = null
        var late = 0
        for (row in rows) {
            val due = day(row.str("tanggal_jatuh_tempo")) ?: continue
            if (row.str("status_bayar") != "dibayar" && due.isBefore(today())) {
                if (row.str("status_bayar") == "belum") row.addProperty("status_bayar", "terlambat")
                val fine = row.num("total_angsuran") * 0.001 * ChronoUnit.DAYS.between(due, today())
                row.addProperty("denda", Math.round(fine).toDouble())
            }
            if (next == null && row.str("status_bayar") != "dibayar") {
                next = row
                late = maxOf(0L, ChronoUnit.DAYS.between(due, today())).toInt()
            }
        }
        val paid = rows.filter { it.str("status_bayar") == "dibayar" }
        view.addProperty("tenor", rows.size)
        view.addProperty("total_angsuran_dibayar", paid.size)
        view.addProperty("sisa_pinjaman_angsuran", view.num("pinjaman") - paid.sumOf { it.num("nominal_pokok") })
        view.addProperty("angsuran_ke", next?.get("angsuran_ke")?.asInt ?: rows.size)
        view.addProperty("nominal_pokok_angsuran", next?.num("nominal_pokok") ?: 0.0)
        view.addProperty("nominal_sewa_modal_angsuran", next?.num("nominal_sewa_modal") ?: 0.0)
        view.addProperty("total_angsuran", next?.num("total_angsuran") ?: 0.0)
        view.addProperty("tanggal_jatuh_tempo_angsuran", next?.str("tanggal_jatuh_tempo"))
        view.addProperty("status_bayar_angsuran", next?.str("status_bayar") ?: "lunas")
        view.addProperty("hari_telat_angsuran", late)
        view.addProperty("denda_angsuran", next?.num("denda") ?: 0.0)
    }

    /**
     * A payment request: keeps the proof file and the fields, and marks the pawn's verifikasi
     * field "Menunggu Konfirmasi". Answers a Map<String, String> with "status" and "message".
     */
    private fun submit(req: StubRequest, kind: String, sbgField: String, flag: String, angsuran: Boolean): JsonElement {
        fun refuse(message: String) = obj("status" to "error", "message" to message)
        val sbg = req.param(sbgField)
        val pawn = pawns().firstOrNull { it.str("no_sbg") == sbg } ?: return refuse("Transaksi tidak ditemukan")
        if (req.param("cif") != null && req.param("cif") != pawn.str("cif")) return refuse("Transaksi bukan milik CIF ini")
        if (pawn.str("status") != "aktif") return refuse("Transaksi tidak aktif")
        if (isAngsuran(pawn) != angsuran) return refuse("Jenis transaksi tidak sesuai")
        if (pawn.str(flag) == WAITING) return refuse("Pengajuan sebelumnya masih menunggu konfirmasi")
        // A transfer needs its proof; a payment in cash at the office comes without one.
        val file = req.files["bukti_bayar"]?.takeIf { it.bytes.isNotEmpty() }
        if (file == null && req.param("metode_bayar") == "Transfer") return refuse("Bukti bayar wajib diunggah")

        val pengajuan = state.getAsJsonArray("pengajuan")
        val name = file?.let { "${kind}_${sbg}_${pengajuan.size() + 1}_${safeName(it.fileName)}" }
            ?.also { save("bukti_bayar", it, file.bytes) }
        pengajuan.add(obj(
            "jenis" to kind, "no_sbg" to sbg, "fields" to req.fields,
            "bukti" to name?.let { "bukti_bayar/$it" }, "tanggal" to now()
        ))
        pawn.addProperty(flag, WAITING)
        if (kind == "angsuran") {
            pawn.getAsJsonArray("riwayat_angsuran").map { it.asJsonObject }
                .firstOrNull { it.get("angsuran_ke").asString == req.param("angsuran_ke") }
                ?.addProperty("status_bayar", "menunggu_verifikasi")
        }
        val message = "Pengajuan ${kind.replace('_', ' ')} SBG $sbg terkirim, menunggu konfirmasi"
        return obj("status" to "success", "message" to message)
    }

    /** Stub-only: the back office changes stored fields of a pawn (status, dates, a verifikasi flag...). */
    private fun editPawn(req: StubRequest): JsonElement {
        val pawn = pawns().firstOrNull { it.str("no_sbg") == req.param("no_sbg") } ?: return fail("Transaksi tidak ditemukan")
        req.fields.filterKeys { it != "no_sbg" }.forEach { (key, value) -> pawn.addProperty(key, value) }
        return ok("Transaksi diubah")
    }

    /** Stub-only: a new release published (versionCode, latestVersion), as api_version.php then answers. */
    private fun publishVersion(req: StubRequest): JsonElement {
        val versi = state.getAsJsonObject("versi")
        req.param("versionCode")?.let { versi.addProperty("versionCode", it.toInt()) }
        req.param("latestVersion")?.let { versi.addProperty("latestVersion", it) }
        return versi
    }

    // ---------------- Lelang ----------------

    private fun lelangList(): JsonElement {
        val list = state.getAsJsonArray("lelang").map { it.asJsonObject.deepCopy() }.onEach { lelang ->
            val bids = bidsOf(lelang.str("id"))
            lelang.addProperty("tawaran_tertinggi", bids.maxOfOrNull { it.num("harga_tawaran").toLong() }?.toString())
            lelang.addProperty("jumlah_tawaran", bids.size.toString())
        }
        return obj("status" to "success", "total" to list.size, "lelang" to array(list))
    }

    private fun lelangDetail(req: StubRequest): JsonElement {
        val lelang = auction(req.param("id")) ?: return fail("Lelang tidak ditemukan")
        val detail = lelang.deepCopy().apply {
            remove("no_sbg")
            addProperty("harga_lelang", num("harga_lelang"))
        }
        val bids = bidsOf(lelang.str("id")).sortedByDescending { it.num("harga_tawaran") }
        return obj("success" to true, "message" to "Detail lelang", "detail" to detail, "tawaran" to array(bids))
    }

    private fun lelangTawar(req: StubRequest): JsonElement {
        val lelang = auction(req.param("id_lelang")) ?: return fail("Lelang tidak ditemukan")
        val nama = req.param("nama_penawar")
        val noHp = req.param("no_hp")
        if (nama == null || noHp == null) return fail("Nama dan nomor HP wajib diisi")
        if (lelang.str("status") != "aktif") return fail("Lelang sudah ditutup")
        val amount = req.param("harga_tawaran")?.filter { it != '.' && it != ',' }?.toLongOrNull()
            ?: return fail("Nominal tawaran tidak valid")
        val highest = bidsOf(lelang.str("id")).maxOfOrNull { it.num("harga_tawaran").toLong() }
        if (highest != null && amount <= highest) return fail("Tawaran harus lebih tinggi dari tawaran tertinggi Rp $highest")
        if (highest == null && amount < lelang.num("harga_lelang")) return fail("Tawaran minimal Rp ${lelang.str("harga_lelang")}")

        val bids = state.getAsJsonArray("tawaran")
        val id = (bids.maxOfOrNull { it.asJsonObject.num("id").toInt() } ?: 0) + 1
        bids.add(obj(
            "id" to id.toString(), "id_lelang" to lelang.str("id"), "nama_penawar" to nama,
            "no_hp" to noHp, "harga_tawaran" to amount.toString(), "tanggal_tawar" to now()
        ))
        return ok("Tawaran berhasil dikirim")
    }

    // ---------------- Notifikasi ----------------

    // Newest first; a given no_sbg keeps only that SBG's notifications.
    private fun notificationsOf(req: StubRequest): List<JsonObject> =
        state.getAsJsonArray("notifikasi").map { it.asJsonObject }
            .filter { it.str("cif") == req.param("cif") }
            .filter { n -> req.param("no_sbg").let { it == null || n.str("nomor_sbg") == it } }
            .sortedByDescending { resolveDate(it.str("created_at").orEmpty()) }

    private fun notifList(req: StubRequest): JsonElement {
        val offset = req.param("offset")?.toIntOrNull() ?: 0
        val limit = req.param("limit")?.toIntOrNull() ?: 20
        val page = notificationsOf(req).drop(offset).take(limit)
        return obj("success" to true, "message" to "Daftar notifikasi", "data" to array(page))
    }

    private fun notifUnreadCount(req: StubRequest): JsonElement {
        val count = notificationsOf(req).count { !it.get("is_read").asBoolean }
        return obj("success" to true, "message" to "Jumlah belum dibaca", "data" to mapOf("unread_count" to count))
    }

    // Body {cif, sbg, ids}; marks the CIF's notifications with those ids read.
    private fun notifMarkRead(req: StubRequest): JsonElement {
        val ids = req.param("ids")?.let { text -> JsonParser.parseString(text).asJsonArray.map { it.asLong } }.orEmpty()
        val marked = state.getAsJsonArray("notifikasi").map { it.asJsonObject }.filter {
            it.str("cif") == req.param("cif") && it.get("id").asLong in ids && !it.get("is_read").asBoolean
        }
        marked.forEach {
            it.addProperty("is_read", true)
            it.addProperty("read_at", now())
        }
        return obj("success" to true, "message" to "Notifikasi ditandai dibaca", "data" to mapOf("updated" to marked.size))
    }

    // ---------------- Halaman dan berkas ----------------

    private fun document(name: String): StubResponse? {
        val doc = state.getAsJsonObject("dokumen").getAsJsonObject(name) ?: return null
        val title = escape(doc.str("judul").orEmpty())
        val paragraphs = doc.getAsJsonArray("isi").joinToString("\n") { "<p>${escape(it.asString)}</p>" }
        val html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">" +
            "<meta name=\"viewport\" content=\"width=device-width\"><title>$title</title></head>\n" +
            "<body><h2>$title</h2>\n$paragraphs\n</body></html>\n"
        return StubResponse(200, "text/html; charset=utf-8", html.toByteArray())
    }

    // uploads/<folder>/<file>: an uploaded file, else a shipped image beside data.json.
    private fun upload(path: String): StubResponse? {
        val match = Regex("([A-Za-z0-9_-]+)/([A-Za-z0-9_-][A-Za-z0-9._-]*)").matchEntire(path) ?: return null
        val (folder, name) = match.destructured
        val file = File(uploadDir, "$folder/$name").takeIf { it.isFile }
            ?: File(dataFile.absoluteFile.parentFile, name).takeIf { it.isFile && name.endsWith(".png") }
            ?: return null
        val type = when (name.substringAfterLast('.').lowercase(Locale.ROOT)) {
            "png" -> "image/png"
            "jpg", "jpeg" -> "image/jpeg"
            else -> "application/octet-stream"
        }
        return StubResponse(200, type, file.readBytes())
    }

    private fun save(folder: String, name: String, bytes: ByteArray) {
        File(uploadDir, folder).apply { mkdirs() }.resolve(name).writeBytes(bytes)
    }

    // ---------------- Helpers ----------------

    private fun customers() = state.getAsJsonArray("nasabah").map { it.asJsonObject }

    private fun customer(cif: String?) = customers().firstOrNull { cif != null && it.str("cif") == cif }

    private fun usernameTaken(username: String) = customers().any { it.str("username").equals(username, ignoreCase = true) }

    private fun userAnswer(customer: JsonObject, message: String): JsonElement {
        val user = JsonObject()
        USER_FIELDS.forEach { user.add(it, customer.get(it)) }
        return obj("success" to true, "message" to message, "user" to user)
    }

    private fun pawns() = state.getAsJsonArray("transaksi").map { it.asJsonObject }

    private fun pawnsOf(cif: String?) = pawns().filter { cif != null && it.str("cif") == cif }

    private fun isAngsuran(pawn: JsonObject) = pawn.str("jenis_transaksi")?.trim()?.lowercase(Locale.ROOT) == "angsuran"

    private fun auction(id: String?) = state.getAsJsonArray("lelang").map { it.asJsonObject }.firstOrNull { it.str("id") == id }

    private fun bidsOf(id: String?) = state.getAsJsonArray("tawaran").map { it.asJsonObject }.filter { it.str("id_lelang") == id }

    private fun ok(message: String) = obj("success" to true, "message" to message)

    private fun fail(message: String) = obj("success" to false, "message" to message)

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        pairs.forEach { (key, value) -> add(key, gson.toJsonTree(value)) }
    }

    private fun array(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

    /** The JSON answer, with {origin} and the day offsets ("+2d", "-1d 08:00:00") filled in. */
    private fun json(element: JsonElement?): StubResponse {
        val text = gson.toJson(element).replace("{origin}", origin)
            .replace(Regex("\"([+-]\\d+d[^\"]*)\"")) { "\"" + resolveDate(it.groupValues[1]) + "\"" }
        return StubResponse(200, "application/json; charset=utf-8", text.toByteArray())
    }

    private fun day(text: String?): LocalDate? =
        text?.takeIf { it.isNotEmpty() }?.let { runCatching { LocalDate.parse(resolveDate(it).take(10)) }.getOrNull() }

    /**
     * The same offset form is read here for day() and for sorting notifications. "+2d" gives today
     * plus two days with nothing after it. A string not in the offset form is returned unchanged.
     */
    private fun resolveDate(text: String): String = Regex("([+-]\\d+)d(.*)").matchEntire(text)
        ?.let { today().plusDays(it.groupValues[1].toLong()).toString() + it.groupValues[2] } ?: text

    private fun today(): LocalDate = LocalDate.now()

    private fun now() = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

    private fun safeName(name: String) = name.replace(Regex("[^A-Za-z0-9._-]"), "_").trimStart('.')

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

    private fun JsonObject.num(key: String): Double = str(key)?.toDoubleOrNull() ?: 0.0

    private companion object {
        const val WAITING = "Menunggu Konfirmasi"
        val HELD = setOf("aktif", "proses lelang")
        val TITIP_RATE = mapOf("logam mulia" to 1.2, "perhiasan" to 1.2, "elektronik" to 1.5, "kendaraan" to 1.5)
        val USER_FIELDS = listOf(
            "role", "cif", "nama", "username", "email", "no_ktp", "alamat_ktp",
            "no_hp", "no_rekening", "nama_bank", "gender", "foto_user"
        )
    }
}
