/*
 * Stores exams and exposes them as LiveData lists sorted by prereqHabilitadoFinal, either for one
 * academic period or across all of them.
 */
package com.enterprise.sapientia_movil.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.enterprise.sapientia_movil.models.Examen

@Dao
interface ExamenesDao {

    @Query("SELECT * FROM examenes WHERE idPeriodoLectivo = :idPeriodoLectivo ORDER BY prereqHabilitadoFinal")
    fun getExamenesPeriodoLectivo(idPeriodoLectivo: Int): LiveData<List<Examen>>

    @Query("SELECT * FROM examenes ORDER BY prereqHabilitadoFinal")
    fun getExamenesPeriodoLectivo(): LiveData<List<Examen>>

    @Query("DELETE FROM examenes")
    fun deleteExamenes()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExamenes(examenes: List<Examen>)

    /**
     * Clears the whole table before inserting in one transaction, so exams missing from the new
     * list are removed as well, whatever their period.
     */
    @Transaction
    suspend fun deleteAndInsertExamenes(examenes: List<Examen>){
        deleteExamenes()
        insertExamenes(examenes)
    }
}
