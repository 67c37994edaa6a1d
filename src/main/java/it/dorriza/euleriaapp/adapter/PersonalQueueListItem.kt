/*
 * Exercise row wrapping one PersonalSequenceExerciseTable entry; type 1.
 */
package it.dorriza.euleriaapp.adapter

import it.dorriza.euleriaapp.data.PersonalSequenceExerciseTable

class PersonalQueueListItem (val theExerciseCode : PersonalSequenceExerciseTable) : ListItem() {
    override val type: Int
        get() = 1
}
