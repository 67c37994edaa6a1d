/*
 * Wraps an arbitrary header value as a list entry reporting type code 0.
 */
package it.dorriza.euleriaapp.adapter

class ListItemDeviceInfoHeader(headerElement: Any): ListItem() {

    private var elements: Any = headerElement

    override val type: Int get() = 0

    fun getTheElementForHeader(): Any {
        return elements
    }

}
