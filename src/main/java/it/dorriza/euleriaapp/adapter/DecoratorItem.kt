/*
 * A data-less ListItem whose type is always 2.
 */
package it.dorriza.euleriaapp.adapter

class DecoratorItem() : ListItem(){

    override val type: Int
        get() = 2

}
