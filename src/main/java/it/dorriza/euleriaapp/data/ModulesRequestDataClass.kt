/*
 * Pairs a center code and a product code, both required and non-null.
 */
package it.dorriza.euleriaapp.data

data class ModulesRequestDataClass(val center_code: String, val product_code: String)
