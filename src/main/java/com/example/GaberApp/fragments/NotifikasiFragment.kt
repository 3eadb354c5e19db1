package com.example.GaberApp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.example.GaberApp.R
import com.example.GaberApp.adapters.NotifikasiAdapter
import com.example.GaberApp.api.ApiClient
import com.example.GaberApp.databinding.DialogNotifikasiDetailBinding
import com.example.GaberApp.databinding.FragmentNotifikasiBinding
import com.example.GaberApp.helpers.SharedPrefHelper
import com.example.GaberApp.models.NotifikasiEntity
import com.example.GaberApp.viewmodel.NotifikasiViewModel
import com.example.GaberApp.viewmodel.NotifikasiViewModelFactory

/**
 * Every notification of the stored CIF (SBG null: not narrowed to one SBG), read from Room after
 * each fetch. The view model also posts the unread count for the bottom-navigation badge.
 */
class NotifikasiFragment : Fragment() {

    private var _binding: FragmentNotifikasiBinding? = null
    private val binding get() = _binding!!

    private lateinit var viewModel: NotifikasiViewModel
    private lateinit var adapter: NotifikasiAdapter

    private var cif: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNotifikasiBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(
            this, NotifikasiViewModelFactory(ApiClient.apiService, requireContext())
        ).get(NotifikasiViewModel::class.java)

        adapter = NotifikasiAdapter()
        adapter.onItemClick = { showDetail(it) }
        adapter.onItemLongClick = { confirmDelete(it) }
        binding.rvNotifikasi.adapter = adapter

        viewModel.notifikasi.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list)
            binding.swipeRefresh.isRefreshing = false
            binding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            // Counted after the list is in Room, so the first fetch is included
            viewModel.loadUnreadCount(cif, null)
        }

        viewModel.unreadCount.observe(viewLifecycleOwner) { count ->
            binding.tvUnreadCount.text = "$count ${getString(R.string.notif_unread_suffix)}"
        }

        // Tarik ke bawah: ambil notifikasi baru dari server, lalu baca ulang Room
        binding.swipeRefresh.setOnRefreshListener {
            if (cif.isEmpty()) {
                binding.swipeRefresh.isRefreshing = false
            } else {
                viewModel.syncNotifikasi(cif, null)
            }
        }

        cif = SharedPrefHelper.getCif(requireContext()).orEmpty()
        if (cif.isEmpty()) {
            Toast.makeText(requireContext(), R.string.notif_alert_cif_not_found, Toast.LENGTH_SHORT).show()
            binding.tvEmpty.visibility = View.VISIBLE
            return
        }
        loadData()
    }

    /** MainActivity only hides and shows its tabs, so the list is read again each time it shows. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && _binding != null && cif.isNotEmpty()) loadData()
    }

    private fun loadData() {
        viewModel.loadNotifikasi(cif, null)
    }

    private fun showDetail(item: NotifikasiEntity) {
        val dialogBinding = DialogNotifikasiDetailBinding.inflate(layoutInflater)
        dialogBinding.tvDialogTitle.text = item.title.ifBlank { getString(R.string.notif_no_title) }
        dialogBinding.tvDialogBody.text = item.body.ifBlank { getString(R.string.notif_no_body) }
        dialogBinding.tvDialogDate.text = item.createdAt

        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .create()
        dialogBinding.btnCloseDialog.setOnClickListener { dialog.dismiss() }
        dialog.show()

        // Ditandai dibaca di Room dulu, lalu dikirim ke server
        if (item.isRead == 0) {
            viewModel.markAsRead(cif, null, listOf(item.id))
        }
    }

    /** Deleted on the phone only: the row stays on the server, and later fetches skip its id. */
    private fun confirmDelete(item: NotifikasiEntity) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.notif_delete_title)
            .setMessage(R.string.notif_delete_msg)
            .setPositiveButton(R.string.notif_delete_btn) { _, _ ->
                viewModel.deleteNotification(cif, item.id, null)
                Toast.makeText(requireContext(), R.string.notif_deleted_toast, Toast.LENGTH_SHORT).show()
            }
            .setNegativeButton(R.string.batal, null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
