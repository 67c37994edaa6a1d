/*
 * Kit details from a response; dynamometers_list may be null, unlike sets_list.
 */
package it.dorriza.euleriaapp.data

data class GetDorrizaKitsResponse(
    val creation_date: String,
    val md: String,
    val ref: String,
    val sets_list: List<Sets>,
    val dynamometers_list: List<Dynamometers>?,
    val sn: String,
    val udi_di: String
)
