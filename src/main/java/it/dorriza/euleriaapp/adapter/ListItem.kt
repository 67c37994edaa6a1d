/*
 * Base for entries of a multi-type list, where type returns one of four constants below.
 */
package it.dorriza.euleriaapp.adapter

abstract class ListItem {
    abstract val type: Int

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_LIST_ITEM = 1
        const val TYPE_DEECORATOR = 2
        const val TYPE_SPECIFICATIONS = 3
    }
}
