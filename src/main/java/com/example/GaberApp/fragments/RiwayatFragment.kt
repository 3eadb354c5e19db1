package com.example.GaberApp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.example.GaberApp.R
import com.example.GaberApp.adapters.TransaksiAdapter
import com.example.GaberApp.api.ApiClient
import com.example.GaberApp.databinding.FragmentRiwayatBinding
import com.example.GaberApp.helpers.SharedPrefHelper
import com.example.GaberApp.models.Transaksi
import com.example.GaberApp.models.TransaksiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * History tab: the customer's pawns that are no longer active, in the same rows as the active
 * ones. TransaksiAdapter marks them itself (Lunas or sold stamp, settlement date) and offers no
 * button for a pawn that is not "aktif".
 */
class RiwayatFragment : Fragment() {

    private var _binding: FragmentRiwayatBinding? = null
    private val binding get() = _binding!!

    private var riwayatList: List<Transaksi> = emptyList()

    private var cif: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRiwayatBinding.inflate(inflater, container, false)

        cif = SharedPrefHelper.getCif(requireContext())

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Refetches every time the fragment resumes, so a pawn settled meanwhile shows up here.
        // Without a CIF there is nothing to ask for, and the empty state shows.
        if (!cif.isNullOrEmpty()) {
            fetchData()
        } else {
            binding.tvEmptyState.visibility = View.VISIBLE
            binding.recyclerViewRiwayat.visibility = View.GONE
        }
    }

    private fun fetchData() {
        ApiClient.apiService.getTransaksiByCif(cif!!)
            .enqueue(object : Callback<TransaksiResponse> {
                override fun onResponse(
                    call: Call<TransaksiResponse>,
                    response: Response<TransaksiResponse>
                ) {
                    // The response can arrive after the view is gone.
                    if (!isAdded || _binding == null) return

                    if (response.isSuccessful && response.body()?.success == true) {
                        // Riwayat: every pawn with a status other than the two that the
                        // transaksi tab shows ("aktif", "proses lelang"), e.g. "nonaktif" or
                        // "sudah dilelang". A null status is left out, as there.
                        riwayatList = (response.body()?.data ?: emptyList()).filter {
                            val status = it.status?.trim()?.lowercase()
                            status != null && status != "aktif" && status != "proses lelang"
                        }

                        if (riwayatList.isEmpty()) {
                            binding.tvEmptyState.visibility = View.VISIBLE
                            binding.recyclerViewRiwayat.visibility = View.GONE
                        } else {
                            binding.tvEmptyState.visibility = View.GONE
                            binding.recyclerViewRiwayat.visibility = View.VISIBLE
                            binding.recyclerViewRiwayat.adapter = TransaksiAdapter(dataList = riwayatList)
                        }
                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.riwayat_error_load),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(call: Call<TransaksiResponse>, t: Throwable) {
                    if (isAdded) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.riwayat_error_load),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
