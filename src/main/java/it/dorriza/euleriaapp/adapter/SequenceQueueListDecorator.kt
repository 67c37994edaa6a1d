/*
 * Entry without data that adds a decorator row of type 2.
 */
package it.dorriza.euleriaapp.adapter

class SequenceQueueListDecorator : ListItem() {

    override val type: Int
        get() = 2
}
