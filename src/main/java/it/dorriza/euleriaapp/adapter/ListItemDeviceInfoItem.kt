/*
 * Wraps an arbitrary element as a list entry whose type code is 1.
 */
package it.dorriza.euleriaapp.adapter

class ListItemDeviceInfoItem(element: Any): ListItem() {

    private var elements: Any = element

    override val type: Int get() = 1

    fun getTheElement (): Any {
        return elements
    }

}
