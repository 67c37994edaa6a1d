/*
 * Tool header row naming its tool resource; type 0.
 */
package it.dorriza.euleriaapp.adapter

class PersonalQueueListHeader(val theToolForHeader : String) : ListItem() {
    override val type: Int
        get() = 0
}
