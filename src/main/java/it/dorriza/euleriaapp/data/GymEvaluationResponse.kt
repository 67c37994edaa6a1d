package it.dorriza.euleriaapp.data

/* --------------------- response -------------------- */
data class GymEvaluationResponse(
    val execution_date: String,
    val execution_datetime: String,
    val id: Int,
    val note_id: Any,
    val pathway_id: Any,
    val pathway_time: Any,
    val patient_id: Int,
    val repetition_number: Int,
    val rest_time: Int,
    val session_id: String,
    val side_id: Int,
    val euleriagym_evaluation_body_part_id: Int,
    val euleriagym_evaluation_results: List<GymEvaluationResultSendItem>
)
