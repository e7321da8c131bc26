/*
 * Stores debit lists in one column as Gson JSON text.
 */
package com.enterprise.sapientia_movil.extras

import androidx.room.TypeConverter
import com.enterprise.sapientia_movil.models.Debito
import com.google.gson.Gson

class DebitoConverter {
    @TypeConverter
    fun listToJson(value: List<Debito>?): String = Gson().toJson(value)

    @TypeConverter
    fun jsonToList(value: String?): List<Debito>? {
        // Gson writes a null list as the text "null", so that is mapped back to null.
        return if (value == null || value =="null") null else {
            val objects = Gson().fromJson(value, Array<Debito>::class.java)
            objects.toList()
        }
    }
}
