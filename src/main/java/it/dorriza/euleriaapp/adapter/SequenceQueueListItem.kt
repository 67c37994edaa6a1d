/*
 * Exercise entry whose code names the string resource shown as its title.
 */
package it.dorriza.euleriaapp.adapter

class SequenceQueueListItem (exerciseCode : String) : ListItem() {

    val theExerciseCode = exerciseCode

    override val type: Int
        get() = 1

}
