/*
 * Mutable settings; all fields are nullable, and all but the URL have defaults.
 */
package it.dorriza.euleriaapp.data

data class Configuration(
    var webapp_url: String?,
    var client_code: String? = "GYM",
    var center_link_code: String? = "99S",
    var product_code: String? = "GYM_CONFIG"
)
