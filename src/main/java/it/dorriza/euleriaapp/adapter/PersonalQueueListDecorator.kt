/*
 * Marks a decorator row in the personal queue list; type 2.
 */
package it.dorriza.euleriaapp.adapter

class PersonalQueueListDecorator : ListItem() {
    override val type: Int
        get() = 2
}
