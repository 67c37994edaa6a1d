/*
 * Header entry whose tool name selects its label and outline colour.
 */
package it.dorriza.euleriaapp.adapter

class SequenceQueueListHeader (toolName : String) : ListItem() {

    val theToolForHeader = toolName

    override val type: Int
        get() = 0

}
