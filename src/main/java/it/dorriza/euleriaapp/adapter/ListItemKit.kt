/*
 * Wraps a nested pair, a ProductSensor with an Int plus a pair of two further Ints, as a list
 * entry with type code 1.
 */
package it.dorriza.euleriaapp.adapter

import it.dorriza.euleriaapp.data.ProductSensor

class ListItemKit(element: Pair<Pair<ProductSensor, Int>, Pair<Int, Int>>): ListItem() {

    private var item: Pair<Pair<ProductSensor, Int>, Pair<Int, Int>> = element

    override val type: Int get() = 1

    fun getItemFromListItemKit () : Pair<Pair<ProductSensor, Int>, Pair<Int, Int>> {
        return item
    }

}
