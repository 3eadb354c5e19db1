package com.example.GaberApp.helpers

import java.text.NumberFormat
import java.util.Locale

object RupiahHelper {

    /**
     * 1250000.0 becomes "Rp 1.250.000": whole Rupiah with dots between thousands, so stripping
     * every non-digit gives the amount back.
     */
    fun formatRupiah(amount: Double): String {
        val format = NumberFormat.getNumberInstance(Locale("in", "ID"))
        format.maximumFractionDigits = 0
        return "Rp " + format.format(amount)
    }
}
