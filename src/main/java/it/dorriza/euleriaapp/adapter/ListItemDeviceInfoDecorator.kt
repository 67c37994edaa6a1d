/*
 * List entry of type TYPE_DEECORATOR that carries one display string.
 */
package it.dorriza.euleriaapp.adapter

class ListItemDeviceInfoDecorator (decoratorText: String) : ListItem() {
    val decoratorText = decoratorText
    override val type: Int
        get() = TYPE_DEECORATOR
}
