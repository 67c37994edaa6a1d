/*
 * Holds one patient's profile as immutable values; as a data class it gets generated equality,
 * copy and toString.
 */
package it.dorriza.euleriaapp.data

/**
 * badges, video_list and home_user_id are typed Any, so readers must check or cast their contents.
 */
data class PatientX(
    val badges: List<Any>,
    val birth_date: String,
    val chatbot_type: String,
    val email: String,
    val gender: String,
    val height: Int,
    val home_user_id: Any,
    val id: Int,
    val lastname: String,
    val name: String,
    val patient_xp: Int,
    val polls_type: String,
    val professional_id: Int,
    val side: String,
    val simplified: Int,
    val user_typology_id: Int,
    val video_list: List<Any>,
    val weight: Int
)
