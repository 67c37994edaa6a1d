/*
 * Wraps one list of GymProduct entries under the euleriagym_products field.
 */
package it.dorriza.euleriaapp.data

data class UpdateMapResoponse(
    val euleriagym_products: List<GymProduct>
)
