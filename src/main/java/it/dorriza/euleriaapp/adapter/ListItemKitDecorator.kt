/*
 * A list entry that carries no data, only the type code 2.
 */
package it.dorriza.euleriaapp.adapter

class ListItemKitDecorator: ListItem() {

    override val type: Int get() = 2
    
}
