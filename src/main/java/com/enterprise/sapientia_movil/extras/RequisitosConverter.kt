/*
 * Room type converters that store a list of strings as JSON array text with Gson and read it back.
 */
package com.enterprise.sapientia_movil.extras

import androidx.room.TypeConverter
import com.google.gson.Gson

class RequisitosConverter {
    @TypeConverter
    fun listToJson(value: List<String>?): String = Gson().toJson(value)

    @TypeConverter
    fun jsonToList(value: String?): List<String>? {
        // Gson writes a null list as the text null, which reads back as null.
        return if (value == null || value == "null") null else {
            val objects = Gson().fromJson(value, Array<String>::class.java)
            objects.toList()
        }
    }
}
