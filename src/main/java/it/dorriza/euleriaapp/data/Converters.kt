/*
 * Room type converters for the database. LocalDateTime is stored as epoch milliseconds in UTC.
 * Results, ParameterValues and lists of ParameterValues are stored as Gson JSON strings, and each
 * has a matching decoder.
 */
package it.dorriza.euleriaapp.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): LocalDateTime? {
        // Null passes through. Otherwise the milliseconds are read as a UTC instant, so 0 maps to
        // the epoch start with no offset applied.
        return if (value == null) null else LocalDateTime.ofInstant(
            Instant.ofEpochMilli(value),
            ZoneOffset.UTC
        )
    }

    @TypeConverter
    fun dateToTimestamp(date: LocalDateTime?): Long? {
        // Treats the local time as UTC, which mirrors fromTimestamp so values read back the same.
        return date?.atZone(ZoneOffset.UTC)
            ?.toInstant()
            ?.toEpochMilli()
    }

    //GSON functions
    @TypeConverter
    fun fromResults(sessioni: Results): String {
        return Gson().toJson(sessioni).toString()
    }

    @TypeConverter
    fun stringToResults(value: String): Results {
        val values = object : TypeToken<Results>() {}.type
        return Gson().fromJson(value, values)
    }

    //GSON functions
    @TypeConverter
    fun fromParameterValues(sessioni: ParameterValues): String {
        return Gson().toJson(sessioni).toString()
    }

    @TypeConverter
    fun stringToParameterValues(value: String): ParameterValues {
        val values = object : TypeToken<ParameterValues>() {}.type
        return Gson().fromJson(value, values)
    }

    @TypeConverter
    fun fromListOFParameterValues(sessioni: List<ParameterValues>): String {
        return Gson().toJson(sessioni).toString()
    }

    @TypeConverter
    fun stringToListofParameterValues(value: String): List<ParameterValues> {
        // The anonymous TypeToken keeps the List element type, which Gson would otherwise lose to
        // erasure.
        val values = object : TypeToken<List<ParameterValues>>() {}.type
        return Gson().fromJson(value, values)
    }
}
