/*
 * Caches academic periods, exposes only those flagged for display in priority order, and replaces
 * the whole set atomically on refresh.
 */
package com.enterprise.sapientia_movil.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.enterprise.sapientia_movil.models.PeriodoLectivo

@Dao
interface PeriodoLectivoDao {
    /**
     * SQLite stores booleans as integers, so the filter compares with 1; periods not flagged for
     * display stay stored but are never emitted.
     */
    @Query("SELECT * FROM periodo_lectivo WHERE habilitadoParaMostrarEnLaApp=1 ORDER BY prioridad")
    fun getPeriodosLectivosLiveData(): LiveData<List<PeriodoLectivo>>

    @Query("DELETE FROM periodo_lectivo")
    fun deletePeriodosLectivos()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPeriodosLectivos(periodosLectivos: List<PeriodoLectivo>)

    @Transaction
    suspend fun deleteAndInsertPeriodosLectivos(periodosLectivos: List<PeriodoLectivo>){
        deletePeriodosLectivos()
        insertPeriodosLectivos(periodosLectivos)
    }
}
