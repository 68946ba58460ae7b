/*
 * Builds one process-wide Room database that holds both entity tables and hands out their DAO.
 * getDatabase guards the volatile instance field with double-checked locking, so several threads
 * calling it first still share one instance. Upgrades run step by step: a version 1 file runs 1→2
 * and then 2→3. Any version step without a migration wipes and recreates the database, so stored
 * drives are lost.
 */
package com.dralevel.tomtommultibrand.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dralevel.tomtommultibrand.dto.DriveTracker
import com.dralevel.tomtommultibrand.dto.DriveTrackerPhotoReference

/**
 * Database class with a singleton Instance object.
 */
@Database(entities = [DriveTracker::class, DriveTrackerPhotoReference::class], version = 3, exportSchema = false)
@TypeConverters(Converters::class, PhotoReferencesConverter::class)
abstract class DriveTrackerDatabase : RoomDatabase() {
    abstract fun itemDao(): DriveTrackerDao

    companion object {
        @Volatile
        private var instance: DriveTrackerDatabase? = null

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing rows get altitude 0.0, since SQLite needs a default to add a NOT NULL
                // column to a table that already has rows.
                db.execSQL("ALTER TABLE drive_trackers ADD COLUMN altitude REAL NOT NULL DEFAULT 0.0")
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The column is nullable, so photo references stored before version 3 read back
                // with no media id.
                db.execSQL("ALTER TABLE drive_tracker_photo_references ADD COLUMN mediaId TEXT DEFAULT NULL")
            }
        }


        fun getDatabase(context: Context): DriveTrackerDatabase {
            // The first check skips the lock once the database is built. The second check, inside
            // synchronized, stops a thread that waited for the lock from building a second
            // instance.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context, DriveTrackerDatabase::class.java, DATABASE_NAME)
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                    .fallbackToDestructiveMigration() // This will destroy and recreate the database if no migration is found
                    .build().also { instance = it }
            }
        }

        private const val DATABASE_NAME = "drive_tracker_database"
    }
}
