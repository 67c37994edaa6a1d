package it.dorriza.euleriaapp.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entity data class represents a single row in the database.
 */
@Entity(tableName = "loginSession")
data class LoginSession(
     @PrimaryKey()
     val idProfesional : Int,
     @ColumnInfo(name = "accessToken") val access_token : String?,
     @ColumnInfo(name = "client") val client : String?,
     @ColumnInfo(name = "expiry") val expiry : String?,
     @ColumnInfo(name = "UID") val uid : String?,
     @ColumnInfo(name = "tokenType") val token_type : String?,
     @ColumnInfo(name = "professio") val isProfessional : Boolean?
)
