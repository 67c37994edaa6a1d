/*
 * Wraps any body-part object for BodyPartsListAdapter, always reporting list item type 1.
 */
package it.dorriza.euleriaapp.adapter

class BodyPartsListItem(bodyPart: Any) : ListItem() {

    private var itemBodyPart: Any = bodyPart

    fun getBodyPart():Any
    {
        return itemBodyPart
    }

    override val type: Int
        get() {
            return 1
        }
}
