/*
 * Reads and replaces the single cached account statement, exposed as observable LiveData.
 */
package com.enterprise.sapientia_movil.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.enterprise.sapientia_movil.models.EstadoCuenta

@Dao
interface EstadoCuentaDao {

    @Query("SELECT * FROM `estado-cuenta` LIMIT 1")
    fun getEstadoCuentaLiveData(): LiveData<EstadoCuenta>

    @Query("DELETE FROM `estado-cuenta`")
    fun deleteEstadosCuenta()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEstadoCuenta(estadoCuenta: EstadoCuenta)

    /**
     * Running delete then insert in one transaction keeps the table at one row, and observers
     * never see it empty between the two steps.
     */
    @Transaction
    suspend fun deleteAndInsertEstadoCuenta(estadoCuenta: EstadoCuenta){
        deleteEstadosCuenta()
        insertEstadoCuenta(estadoCuenta)
    }
}
