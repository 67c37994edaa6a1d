/*
 * A list entry that carries no data, identified only by type code 0.
 */
package it.dorriza.euleriaapp.adapter

class ListItemKitHeader: ListItem() {

    override val type: Int get() = 0
    
}
