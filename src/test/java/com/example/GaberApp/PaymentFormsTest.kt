/*
 * Exercises the five payment forms end to end. Each test opens MainActivity on the transaksi tab
 * as the logged-in customer, clicks a row's button to capture the intent the tab starts, and then
 * builds the form from that same intent. PickedFiles answers name queries for gaber.test.files
 * Uris, while pick supplies the bytes through the shadow ContentResolver and feeds the picker's
 * result back to the form. send checks the success path, the upload the server stored and the
 * tab's waiting label, then a second attempt that the server refuses; the refusal test walks each
 * form's checks and finally confirms that the server received nothing.
 */
package com.example.GaberApp

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.GaberApp.activities.FormAngsuranActivity
import com.example.GaberApp.activities.FormBayarPokokActivity
import com.example.GaberApp.activities.FormPelunasanActivity
import com.example.GaberApp.activities.FormPelunasanAngsuranActivity
import com.example.GaberApp.activities.FormPerpanjanganActivity
import com.example.GaberApp.activities.MainActivity
import com.example.GaberApp.stub.StubServer
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Stands in for the file app: names the picked file (all but "unnamed"); its bytes are registered per Uri. */
class PickedFiles : ContentProvider() {
    override fun onCreate() = true
    /**
     * For the path segment "unnamed" the cursor holds only a SIZE column, so a form asking for
     * DISPLAY_NAME finds none; any other Uri is named by its last segment, so one ending in
     * bukti.jpg is named bukti.jpg.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        if (uri.lastPathSegment == "unnamed") MatrixCursor(arrayOf(OpenableColumns.SIZE)).apply { addRow(arrayOf(8)) }
        else MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
    /**
     * Every Uri reports the same MIME type, whatever its name.
     */
    override fun getType(uri: Uri) = "image/jpeg"
    /**
     * The provider is read-only: inserts return no Uri, and deletes and updates report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

/** The five payment forms, opened from the transaksi tab as a customer opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class PaymentFormsTest {

    private lateinit var main: MainActivity
    /**
     * The eight bytes every picked proof carries by default; send compares them with the file the
     * server stored, so an upload must pass them through unchanged.
     */
    private val proof = byteArrayOf(-1, -40, -1, -32, 1, 2, 3, 4)

    @Before
    fun setUp() {
        // Server reset and login come before the activity is built, so the tab loads this
        // customer's pawns; the provider is registered before any pick queries it.
        TestSupport.freshServer()
        TestSupport.loginBudi()
        Robolectric.setupContentProvider(PickedFiles::class.java, "gaber.test.files")
        // The target_tab extra set to 1 opens MainActivity straight on the transaksi tab.
        main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(TestSupport.app, MainActivity::class.java).putExtra("target_tab", 1)).setup().get()
    }

    /** The transaksi tab's row of [sbg], once it is listed. */
    private fun row(sbg: String): View {
        var found: View? = null
        TestSupport.waitUntil {
            val list = main.findViewById<RecyclerView>(R.id.recyclerViewTransaksi)
            // Each poll measures the list and lays it out in a 1080 by 12000 pixel box so its rows
            // become child views; only attached children are searched, so a row lying beyond the
            // box is never found and the wait times out.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 12000)
            // contains rather than equality allows the SBG label to hold other text around the
            // number.
            found = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tvNoSbg).text.contains(sbg) }
            found != null
        }
        return found!!
    }

    /** Clicks [button] on the row of [sbg]: the intent the tab starts for its form. */
    private fun fromTab(sbg: String, button: Int): Intent {
        row(sbg).findViewById<View>(button).performClick()
        // The intent is taken off the shadow's queue of activities started for result, so each
        // click yields it once; the same Intent later carries the result back to main.
        return shadowOf(main).nextStartedActivityForResult.intent
    }

    private fun <T : Activity> open(form: Class<T>, intent: Intent): T {
        // A button wired to the wrong activity fails here, before any form is built.
        assertEquals(form.name, intent.component?.className)
        return Robolectric.buildActivity(form, intent).setup().get()
    }

    /** Picks a file named [name] with [bytes] (or [stream]) through the form's upload button; the form then shows [shown]. */
    private fun pick(
        form: Activity, bytes: ByteArray = proof, name: String = "bukti.jpg", shown: String = name,
        stream: () -> InputStream = { ByteArrayInputStream(bytes) }
    ) {
        // The Uri's last segment is the name PickedFiles reports and the registered supplier gives
        // its bytes, so name and content can be varied separately.
        val uri = Uri.parse("content://gaber.test.files/$name")
        shadowOf(form.contentResolver).registerInputStreamSupplier(uri, stream)
        form.findViewById<View>(R.id.btnUploadBukti).performClick()
        // The upload button starts a picker for result, and that intent is answered with RESULT_OK
        // and the chosen Uri as its data.
        val picker = shadowOf(form).nextStartedActivityForResult.intent
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        assertEquals(shown, form.findViewById<TextView>(R.id.tvNamaFile).text.toString())
    }

    /** Opens the method drop-down and takes its first entry, "Transfer". */
    private fun chooseTransfer(form: Activity) {
        val field = form.findViewById<AutoCompleteTextView>(R.id.spinnerMetode)
        field.performClick()
        // Idling the main looper lets the drop-down show its list before the first entry is
        // selected and completed into the field.
        shadowOf(Looper.getMainLooper()).idle()
        field.listSelection = 0
        field.performCompletion()
        assertEquals("Transfer", field.text.toString())
    }

    private fun text(form: Activity, id: Int) = form.findViewById<TextView>(id).text.toString()

    private fun shows(form: Activity, vararg views: Pair<Int, String>) =
        views.forEach { (id, shown) -> assertEquals(shown, text(form, id)) }

    /**
     * setText fires the field's TextWatchers, so a form that reformats input, as autoFill checks,
     * does so here as well.
     */
    private fun type(form: Activity, id: Int, value: String) = form.findViewById<EditText>(id).setText(value)

    private fun click(form: Activity, id: Int) = form.findViewById<View>(id).performClick()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** Typing [typed] keeps it formatted as [shown]; auto-fill then puts [total] back and says so. */
    private fun autoFill(form: Activity, typed: String, shown: String, total: String) {
        type(form, R.id.etNominalTransfer, typed)
        // A typed plain number must come back formatted, with dots grouping the thousands: 150000
        // becomes Rp 150.000.
        assertEquals(shown, text(form, R.id.etNominalTransfer))
        // Auto-fill replaces an amount that differs from the total with the form's total and
        // announces it with toast_nominal_auto; the tests expect toast_nominal_match when the
        // field already holds the total.
        click(form, R.id.btnAutoIsiTransfer)
        assertEquals(total, text(form, R.id.etNominalTransfer))
        assertEquals(form.getString(R.string.toast_nominal_auto), toast())
    }

    /** What a customer gives before sending: the proof, the method "Transfer" and the sender. */
    private fun fill(form: Activity) {
        pick(form)
        chooseTransfer(form)
        type(form, R.id.etNamaPengirim, "Budi Santoso")
    }

    /**
     * Sends the filled form: on the server's success it says [ok] and ends with RESULT_OK, the
     * server keeps the proof, and the tab's row of [sbg] then shows [waiting] in [label]. A second
     * form for the same pawn is refused by the server: it says [refused] and stays. Returns the
     * fields the server got.
     */
    private fun send(
        form: Activity, started: Intent, button: Int, ok: String, sbg: String, label: Int, waiting: Int,
        refused: String, amounts: (Activity) -> Unit = {}
    ): Map<String, String> {
        click(form, button)
        click(form, button) // a quick second tap sends nothing more
        // The form finishing is the sign that the server's reply arrived, and by then no loading
        // dialog may still be showing.
        TestSupport.waitUntil { form.isFinishing }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.loading_message) != null })
        assertEquals(ok, toast())
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // The newest pengajuan entry is this form's upload: no_sbg ties it to the pawn, and bukti
        // names the stored file under target/stub-uploads, whose bytes must equal proof.
        val upload = StubServer.state().getAsJsonArray("pengajuan").last().asJsonObject
        assertEquals(sbg, upload["no_sbg"].asString)
        assertTrue(proof.contentEquals(File("target/stub-uploads/" + upload["bukti"].asString).readBytes()))

        // Hands MainActivity RESULT_OK for the started intent, as a finishing form would, after
        // which the row is expected to show the waiting text.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null)
        TestSupport.waitUntil { row(sbg).findViewById<TextView>(label).text == main.getString(waiting) }
        assertEquals(View.VISIBLE, row(sbg).findViewById<View>(label).visibility)

        // The second form is opened from the same intent and runs amounts before fill, so a form
        // whose amount fields start empty passes its own checks and the refusal comes from the
        // server.
        val again = open(form.javaClass, started).also(amounts)
        fill(again)
        click(again, button)
        // The refusal arrives as a toast after the server round trip, so the loop waits for its
        // exact text, and the form must stay open.
        TestSupport.waitUntil { toast() == refused }
        assertFalse(again.isFinishing)
        // Returns the text fields the server recorded, flattened to strings, for each test's own
        // amount checks.
        return upload.getAsJsonObject("fields").entrySet().associate { it.key to it.value.asString }
    }

    /**
     * The refusal text for a pawn whose earlier request is still pending; perpanjangan expects a
     * plain Server error inside toast_upload_failed instead, and the two instalment forms show
     * this text without that wrapper.
     */
    private val waitingMessage = "Pengajuan sebelumnya masih menunggu konfirmasi"

    @Test
    fun perpanjanganIsSentAndThePawnWaits() {
        val started = fromTab("2501000101", R.id.btnAjukanPerpanjangan)
        val form = open(FormPerpanjanganActivity::class.java, started)
        // Worked total: interest of 84.000 plus an admin fee of 35.000 gives Rp 119.000; the
        // principal of 3.500.000 is shown but is not part of this total.
        shows(form, R.id.tvPokok to "Rp 3.500.000", R.id.tvUmurKredit to "28 hari", R.id.tvBunga to "Rp 84.000",
            R.id.tvBiayaAdmin to "Rp 35.000", R.id.tvTotalPerpanjangan to "Rp 119.000")
        assertTrue(text(form, R.id.tvRekeningPerusahaan).startsWith("BANK MANDIRI"))
        // Before any typing, auto-fill answers toast_nominal_match, the message for a field that
        // already holds the total.
        click(form, R.id.btnAutoIsiTransfer)
        assertEquals(form.getString(R.string.toast_nominal_match), toast())
        autoFill(form, "150000", "Rp 150.000", "Rp 119.000")

        fill(form)
        val fields = send(form, started, R.id.btnAjukan, form.getString(R.string.toast_perpanjangan_success),
            "2501000101", R.id.tvStatusPerpanjangan, R.string.msg_confirm_perpanjangan,
            form.getString(R.string.toast_upload_failed, "Server error"))
        // The server receives the plain number 119000, not the formatted Rp text.
        assertEquals("119000", fields["nominal_transfer"])
        assertEquals("Transfer", fields["metode_bayar"])
    }

    @Test
    fun pelunasanIsSentAndThePawnWaits() {
        val started = fromTab("2501000101", R.id.btnAjukanPelunasan)
        val form = open(FormPelunasanActivity::class.java, started)
        // The payoff is principal plus interest, 3.500.000 + 84.000 = Rp 3.584.000, with no admin
        // fee line.
        shows(form, R.id.tvPokok to "Rp 3.500.000", R.id.tvUmurKredit to "28 hari", R.id.tvBunga to "Rp 84.000",
            R.id.tvTotalPelunasan to "Rp 3.584.000")
        assertTrue(text(form, R.id.tvRekeningPerusahaan).startsWith("BANK MANDIRI"))
        click(form, R.id.btnAutoIsiTransfer)
        assertEquals(form.getString(R.string.toast_nominal_match), toast())
        autoFill(form, "4000000", "Rp 4.000.000", "Rp 3.584.000")

        fill(form)
        val fields = send(form, started, R.id.btnAjukanPelunasan, form.getString(R.string.toast_tebus_success),
            "2501000101", R.id.tvStatusPerpanjangan, R.string.msg_confirm_tebus,
            form.getString(R.string.toast_upload_failed, waitingMessage))
        assertEquals("3584000", fields["total_tebus"])
        assertEquals("3584000", fields["nominal_transfer"])
    }

    @Test
    fun bayarPokokSendsThePartAskedFor() {
        val started = fromTab("2501000101", R.id.btnAjukanBayarPokok)
        val form = open(FormBayarPokokActivity::class.java, started)
        assertTrue(text(form, R.id.tvRekeningPerusahaan).startsWith("BANK MANDIRI"))
        type(form, R.id.etPokokSebagian, "500000")
        // Worked total: the 500.000 part of the principal plus 84.000 interest and 35.000 admin
        // gives Rp 619.000.
        shows(form, R.id.tvPokok to "Rp 3.500.000", R.id.etPokokSebagian to "Rp 500.000",
            R.id.tvSummaryBayarPokok to "Rp 500.000", R.id.tvSummaryBunga to "Rp 84.000",
            R.id.tvSummaryAdmin to "Rp 35.000", R.id.tvTotalBayarPokok to "Rp 619.000")
        autoFill(form, "700000", "Rp 700.000", "Rp 619.000")
        // This time the field already holds 619.000 from autoFill, so auto-fill reports a match.
        click(form, R.id.btnAutoIsiTransfer)
        assertEquals(form.getString(R.string.toast_nominal_match), toast())

        fill(form)
        val fields = send(form, started, R.id.btnAjukan, form.getString(R.string.toast_bayar_pokok_success),
            "2501000101", R.id.tvStatusPerpanjangan, R.string.msg_confirm_bayar_pokok,
            form.getString(R.string.toast_upload_failed, waitingMessage)) {
            // The second form starts with empty amounts, so both are typed again before fill,
            // otherwise its own checks would refuse first.
            type(it, R.id.etPokokSebagian, "500000")
            type(it, R.id.etNominalTransfer, "619000")
        }
        assertEquals("500000", fields["bayar_pokok"])
        assertEquals("619000", fields["nominal_transfer"])
    }

    @Test
    fun angsuranIsSentAndTheInstalmentWaits() {
        val started = fromTab("2501000105", R.id.btnBayarAngsuran)
        val form = open(FormAngsuranActivity::class.java, started)
        // Instalment 3 with no penalty: a principal of 1.000.000 plus 90.000 sewa modal gives Rp
        // 1.090.000.
        shows(form, R.id.tvAngsuranKe to "Ke-3", R.id.tvPokok to "Rp 1.000.000", R.id.tvSewaModal to "Rp 90.000",
            R.id.tvDenda to "Tidak Ada", R.id.tvTotalBayar to "Rp 1.090.000")
        autoFill(form, "2000000", "Rp 2.000.000", "Rp 1.090.000")

        fill(form)
        // With Transfer chosen by fill, the transfer details block is visible and shows the
        // company account.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.layoutTransferDetails).visibility)
        assertTrue(text(form, R.id.tvRekeningPerusahaan).startsWith("BANK MANDIRI"))
        val fields = send(form, started, R.id.btnAjukan, "Pengajuan pembayaran angsuran berhasil dikirim",
            "2501000105", R.id.tvStatusVerifikasi, R.string.msg_confirm_angsuran, waitingMessage)
        assertEquals("3", fields["angsuran_ke"])
        // The amount is compared as a parsed double, so a decimal text such as 1090000.0 passes
        // just as well as 1090000.
        assertEquals(1090000.0, fields.getValue("nominal_transfer").toDouble(), 0.0)
    }

    @Test
    fun pelunasanAngsuranIsSentAndThePawnWaits() {
        val started = fromTab("2501000105", R.id.btnPelunasanDipercepat)
        val form = open(FormPelunasanAngsuranActivity::class.java, started)
        // Accelerated payoff: a remaining principal of 4.000.000 plus 90.000 sewa modal plus a
        // 20.000 penalty gives Rp 4.110.000.
        shows(form, R.id.tvJenisBarang to "Kalung Emas 24K 8 gram", R.id.tvPinjamanAwal to "Rp 6.000.000",
            R.id.tvSisaAngsuran to "4 bulan", R.id.tvSisaPokok to "Rp 4.000.000", R.id.tvSewaModal to "Rp 90.000",
            R.id.tvPenalti to "Rp 20.000", R.id.tvTotalPelunasan to "Rp 4.110.000")

        fill(form)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.layoutTransferFields).visibility)
        val fields = send(form, started, R.id.btnAjukan, "Pengajuan pelunasan berhasil dikirim",
            "2501000105", R.id.tvStatusVerifikasi, R.string.msg_confirm_pelunasan_dipercepat, waitingMessage)
        assertEquals("Budi Santoso", fields["nama_pengirim"])
    }

    @Test
    fun aPickedFileWithoutANameOrThatCannotBeReadLeavesTheFormOpen() {
        // All five intents are taken from the tab before any form opens, and each fromTab call
        // pops its own intent off main's queue.
        listOf(
            FormPerpanjanganActivity::class.java to fromTab("2501000101", R.id.btnAjukanPerpanjangan),
            FormPelunasanActivity::class.java to fromTab("2501000101", R.id.btnAjukanPelunasan),
            FormBayarPokokActivity::class.java to fromTab("2501000101", R.id.btnAjukanBayarPokok),
            FormAngsuranActivity::class.java to fromTab("2501000105", R.id.btnBayarAngsuran),
            FormPelunasanAngsuranActivity::class.java to fromTab("2501000105", R.id.btnPelunasanDipercepat)
        ).forEach { (form, started) ->
            val f = open(form, started)
            // Two bad picks per form: a Uri with no display name, then one whose stream throws
            // IOException on the first read; the label stays at file_upload both times, and the
            // read error's message is shown through error_process_file.
            pick(f, name = "unnamed", shown = "file_upload")
            pick(f, name = "rusak.jpg", shown = "file_upload", stream = {
                object : InputStream() { override fun read(): Int = throw IOException("rusak") }
            })
            assertEquals(f.getString(R.string.error_process_file, "rusak"), toast())
            assertFalse(f.isFinishing)
        }
    }

    /** Clicks [button] and expects the form to refuse with [message] and stay open. */
    private fun refuses(form: Activity, button: Int, message: String) {
        // Resetting first makes sure the toast compared below comes from this click and not from
        // an earlier one with the same text.
        ShadowToast.reset()
        click(form, button)
        // Idling the main looper once is enough for these refusals, which the final check shows
        // never reach the server.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(message, toast())
        assertFalse(form.isFinishing)
    }

    /**
     * When the message has a placeholder, label fills it, as alert_nominal_kurang is filled with
     * the name of the total the amount falls short of.
     */
    private fun refuses(form: Activity, button: Int, message: Int, label: Int? = null) =
        refuses(form, button, if (label == null) form.getString(message) else form.getString(message, form.getString(label)))

    @Test
    fun eachFormRefusesWhatItsOwnChecksName() {
        // Each block below walks one form's checks in the order that form applies them, meeting
        // one check in order to reach the next.
        val perpanjangan = fromTab("2501000101", R.id.btnAjukanPerpanjangan)
        val pelunasan = fromTab("2501000101", R.id.btnAjukanPelunasan)
        val bayarPokok = fromTab("2501000101", R.id.btnAjukanBayarPokok)
        val angsuran = fromTab("2501000105", R.id.btnBayarAngsuran)
        val pelunasanAngsuran = fromTab("2501000105", R.id.btnPelunasanDipercepat)

        open(FormPerpanjanganActivity::class.java, perpanjangan).let { f ->
            refuses(f, R.id.btnAjukan, R.string.alert_bukti_belum_unggah)
            pick(f)
            refuses(f, R.id.btnAjukan, R.string.alert_nama_pengirim_wajib)
            type(f, R.id.etNamaPengirim, "Budi")
            // An empty amount and a zero amount both fail as invalid, and 118999, one below Rp
            // 119.000, fails as short.
            type(f, R.id.etNominalTransfer, "")
            refuses(f, R.id.btnAjukan, R.string.alert_nominal_invalid)
            type(f, R.id.etNominalTransfer, "0")
            refuses(f, R.id.btnAjukan, R.string.alert_nominal_invalid)
            type(f, R.id.etNominalTransfer, "118999")
            refuses(f, R.id.btnAjukan, R.string.alert_nominal_kurang, R.string.label_total_perpanjangan)
            type(f, R.id.etNominalTransfer, "119000")
            // A zero-byte proof is accepted by the picker but refused at submit, once every other
            // check has passed.
            pick(f, ByteArray(0), "kosong.jpg")
            refuses(f, R.id.btnAjukan, R.string.alert_file_empty)
        }
        open(FormPelunasanActivity::class.java, pelunasan).let { f ->
            refuses(f, R.id.btnAjukanPelunasan, R.string.alert_pilih_metode)
            chooseTransfer(f)
            refuses(f, R.id.btnAjukanPelunasan, R.string.alert_bukti_belum_unggah)
            pick(f)
            type(f, R.id.etNominalTransfer, "3583999")
            // 3583999, one below the payoff of 3.584.000, is refused as short, with
            // label_total_perpanjangan filling the message.
            refuses(f, R.id.btnAjukanPelunasan, R.string.alert_nominal_kurang, R.string.label_total_perpanjangan)
            type(f, R.id.etNominalTransfer, "3584000")
            refuses(f, R.id.btnAjukanPelunasan, R.string.alert_nama_pengirim_wajib)
            // An empty amount here is reported as alert_nominal_wajib on the field itself rather
            // than in a toast, so the assertion reads the EditText's error.
            type(f, R.id.etNominalTransfer, "")
            click(f, R.id.btnAjukanPelunasan)
            assertEquals(f.getString(R.string.alert_nominal_wajib), f.findViewById<EditText>(R.id.etNominalTransfer).error)
        }
        open(FormBayarPokokActivity::class.java, bayarPokok).let { f ->
            refuses(f, R.id.btnAjukan, "Nominal bayar pokok tidak boleh 0")
            type(f, R.id.etPokokSebagian, "500000")
            refuses(f, R.id.btnAjukan, R.string.alert_bukti_belum_unggah)
            pick(f)
            refuses(f, R.id.btnAjukan, R.string.alert_nama_pengirim_wajib)
            type(f, R.id.etNamaPengirim, "Budi")
            // With the transfer amount still empty, this form refuses it as invalid rather than as
            // short.
            refuses(f, R.id.btnAjukan, R.string.alert_nominal_invalid)
            type(f, R.id.etNominalTransfer, "618999")
            refuses(f, R.id.btnAjukan, R.string.alert_nominal_kurang, R.string.label_total_bayar_pokok)
            type(f, R.id.etNominalTransfer, "619000")
            pick(f, ByteArray(0), "kosong.jpg")
            refuses(f, R.id.btnAjukan, R.string.alert_file_empty)
        }
        open(FormAngsuranActivity::class.java, angsuran).let { f ->
            refuses(f, R.id.btnAjukan, R.string.alert_pilih_metode)
            chooseTransfer(f)
            refuses(f, R.id.btnAjukan, R.string.alert_nama_pengirim_wajib)
            type(f, R.id.etNamaPengirim, "Budi")
            type(f, R.id.etNominalTransfer, "1089999")
            refuses(f, R.id.btnAjukan, R.string.alert_nominal_kurang, R.string.label_total_angsuran_pesan)
            type(f, R.id.etNominalTransfer, "1090000")
            refuses(f, R.id.btnAjukan, R.string.alert_bukti_belum_unggah)
        }
        open(FormPelunasanAngsuranActivity::class.java, pelunasanAngsuran).let { f ->
            refuses(f, R.id.btnAjukan, R.string.alert_pilih_metode)
            chooseTransfer(f)
            refuses(f, R.id.btnAjukan, R.string.alert_nama_pengirim_wajib)
            type(f, R.id.etNamaPengirim, "Budi")
            refuses(f, R.id.btnAjukan, R.string.alert_bukti_belum_unggah)
        }
        // None of the refused submissions may have created a request on the server.
        assertEquals(0, StubServer.state().getAsJsonArray("pengajuan").size())
    }
}
