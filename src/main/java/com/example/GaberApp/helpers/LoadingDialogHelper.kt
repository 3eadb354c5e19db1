/*
 * Keeps at most one non-cancelable loading dialog in a shared field: show replaces any earlier
 * dialog, and dismiss closes it and forgets it.
 */
package com.example.GaberApp.helpers

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.example.GaberApp.databinding.DialogLoadingBinding

/** One loading dialog (dialog_loading) at a time, shown while a request runs. */
object LoadingDialogHelper {

    private var dialog: Dialog? = null

    fun show(activity: Activity) {
        // Closing the previous dialog first keeps a second show from leaving an unreachable dialog
        // on screen.
        dismiss()
        // For a finishing activity no dialog is made, and the field stays null.
        if (activity.isFinishing) return
        dialog = Dialog(activity).apply {
            setContentView(DialogLoadingBinding.inflate(activity.layoutInflater).root)
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
