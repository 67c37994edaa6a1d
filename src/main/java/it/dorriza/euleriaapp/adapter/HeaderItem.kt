/*
 * List entry of type TYPE_HEADER that carries one string in date.
 */
package it.dorriza.euleriaapp.adapter

class HeaderItem(data: String) : ListItem() {
    val date = data
    override val type: Int
        get() = TYPE_HEADER
}
