/*
 * Declares the Room database for account statements, academic periods and exams, with a converter
 * for debit lists, and hands out one shared instance per process, built lazily on the first
 * getInstance call.
 */
package com.enterprise.sapientia_movil.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.enterprise.sapientia_movil.database.dao.EstadoCuentaDao
import com.enterprise.sapientia_movil.database.dao.ExamenesDao
import com.enterprise.sapientia_movil.database.dao.PeriodoLectivoDao
import com.enterprise.sapientia_movil.extras.DebitoConverter
import com.enterprise.sapientia_movil.models.EstadoCuenta
import com.enterprise.sapientia_movil.models.Examen
import com.enterprise.sapientia_movil.models.PeriodoLectivo

private const val DATABASE_NAME = "sapientia-uca-db"

@Database(
    entities = [EstadoCuenta::class, PeriodoLectivo::class, Examen::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(DebitoConverter::class)
abstract class SapientiaRoomDatabase : RoomDatabase() {
    abstract fun estadoCuentaDao(): EstadoCuentaDao
    abstract fun periodosLectivosDao(): PeriodoLectivoDao
    abstract fun examanesDao(): ExamenesDao

    companion object{
        @Volatile
        private var instance: SapientiaRoomDatabase? = null

        /**
         * Double-checked locking: the second null check inside the lock stops two threads that
         * both saw null from each building a database.
         */
        fun getInstance(context: Context) = instance ?: synchronized(this){
            instance ?: buildDatabase(context).also { instance = it }
        }

        /**
         * With no migration defined, a version change drops and recreates every table, so cached
         * rows are lost instead of the open failing.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(
                context,
                SapientiaRoomDatabase::class.java,
                DATABASE_NAME
            )
            .fallbackToDestructiveMigration()
            .build()
    }
}
