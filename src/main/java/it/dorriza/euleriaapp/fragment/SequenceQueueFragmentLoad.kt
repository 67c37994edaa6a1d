/*
 * Fills the sequence queue screen from one saved sequence: it fetches that sequence's exercises
 * through the view model into listOfSavedEs, shows the name and duration in whole minutes, groups
 * the exercises by tool with toMap, records the tools, then builds header, item and separator rows
 * and hands them to the adapter. It appends to the fragment's shared lists and must run inside a
 * coroutine.
 */
package it.dorriza.euleriaapp.fragment

import android.util.Log
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.SequenceQueueListDecorator
import it.dorriza.euleriaapp.adapter.SequenceQueueListHeader
import it.dorriza.euleriaapp.adapter.SequenceQueueListItem
import it.dorriza.euleriaapp.data.SavedSequenceTable

internal suspend fun SequenceQueueFragment.loadSavedSequence(theSavedSequence: SavedSequenceTable) {
        val theSavedOne = this@loadSavedSequence.listOfSavedEs
        // id_saved_sequence is stored as text, so a non-numeric value makes parseInt throw
        // NumberFormatException.
        theSavedOne.addAll(sequenceExercisesVm.getAllTheEsForTheSequence(
            Integer.parseInt(theSavedSequence.id_saved_sequence)))
        Log.d("theSavedOne", this@loadSavedSequence.listOfSavedEs.toString())
        fragmentBinding?.programNameInQueue?.text =  theSavedSequence.name
        // Integer division gives whole minutes, so a duration of 150 shows as 2; a null duration
        // throws.
        fragmentBinding?.expectedDurationTV?.text = resources.getString(R.string.estimatedTime) +
                ": " + theSavedSequence.duration!!.toInt() / 60 + " " + resources.getString(R.string.minutesAbbreviation)
        val theMapForTheSavedOne = toMap(theSavedOne)!!
        listOfTools.addAll(theMapForTheSavedOne.keys)
    Log.d("theSavedOne", this@loadSavedSequence.listOfTools.toString())
        // One header per tool, then its exercises, then a separator
        for(tool in theMapForTheSavedOne.keys) {
            items.add(SequenceQueueListHeader(tool.lowercase()))
            for(e in theMapForTheSavedOne[tool]!!) {
                items.add(SequenceQueueListItem(e.ex_code!!.lowercase()))
            }
            items.add(SequenceQueueListDecorator())
        }
    seqQueueAdapter?.updateList(items)
    }
