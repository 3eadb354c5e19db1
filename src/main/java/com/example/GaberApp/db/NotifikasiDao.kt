/*
 * Room queries over the notifikasi table, scoped by CIF and an optional SBG. They store incoming
 * rows, keep locally deleted rows out of lists and unread counts, mark rows read, and report the
 * newest createdAt.
 */
package com.example.GaberApp.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.GaberApp.models.NotifikasiEntity

/**
 * A null sbg means every notification of the CIF; rows deleted on the phone are left out of the
 * lists and counts.
 */
@Dao
interface NotifikasiDao {

    /**
     * Not scoped by CIF: every locally deleted id in the table is returned.
     */
    @Query("SELECT id FROM notifikasi WHERE isDeletedLocally = 1")
    fun getDeletedIds(): List<Long>

    /**
     * A row whose id already exists is replaced whole, so every column, isRead and
     * isDeletedLocally included, takes the value in the passed entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsertAll(items: List<NotifikasiEntity>)

    @Query(
        "SELECT * FROM notifikasi WHERE cif = :cif AND isDeletedLocally = 0 " +
            "AND (:sbg IS NULL OR nomorSbg = :sbg) ORDER BY createdAt DESC, id DESC"
    )
    /**
     * Newest first by createdAt compared as text, with the larger id first on ties.
     */
    fun getAll(cif: String, sbg: String?): List<NotifikasiEntity>

    @Query(
        "SELECT COUNT(*) FROM notifikasi WHERE cif = :cif AND isDeletedLocally = 0 " +
            "AND isRead = 0 AND (:sbg IS NULL OR nomorSbg = :sbg)"
    )
    fun countUnread(cif: String, sbg: String?): Int

    @Query("UPDATE notifikasi SET isRead = 1, readAt = :readAt WHERE id IN (:ids)")
    fun markRead(ids: List<Long>, readAt: String)

    @Query("UPDATE notifikasi SET isDeletedLocally = 1 WHERE id = :id")
    fun markAsDeletedLocally(id: Long)

    /**
     * Unlike the list and count, locally deleted rows are included here; MAX over no matching rows
     * gives null.
     */
    @Query(
        "SELECT MAX(createdAt) FROM notifikasi WHERE cif = :cif " +
            "AND (:sbg IS NULL OR nomorSbg = :sbg)"
    )
    fun lastCreatedAt(cif: String, sbg: String?): String?
}
