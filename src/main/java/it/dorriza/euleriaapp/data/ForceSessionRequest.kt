package it.dorriza.euleriaapp.data

/**
 * Rest API Request item
 **/
data class ForceSessionRequest(
    val execution_date: String?,
    val patient_id: Int?,
    val repetition_number: Int?,
    val session_hash: String?,
    val strength_evaluation_body_part_id: Int?,
    val time_rest: Int?,
    val time_work: Int?
)
