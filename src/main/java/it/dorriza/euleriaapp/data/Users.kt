/*
 * Room entity for the users table; when userId is left at 0, autoGenerate lets Room assign the key
 * on insert, and every other column is nullable.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "users")
data class Users(
    @PrimaryKey(autoGenerate = true) val userId: Int = 0,
    val name: String?,
    val surname: String?,
    val birth_date: String?,
    val gender: String?,
    val weight: Int?,
    val height: Int?,
    val condition: String?,
    val notes: String?,
    val login_code: String?,
    //Data segnaposto usata come valore predefinito
    val last_execution_date: String? = "9999/99/99",
    val showPreference: Boolean? = true,
    val isVisible: Boolean? = true
)
