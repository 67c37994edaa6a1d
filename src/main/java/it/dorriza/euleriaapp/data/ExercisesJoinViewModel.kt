/*
 * Gives UI code a ViewModel-scoped entry point to the exercise join queries. Each method passes
 * its arguments unchanged to the DAO supplied at construction and returns that DAO's list.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel

/**
 * Nothing is cached here: every call reruns the DAO query, and callers need a coroutine because
 * all methods suspend.
 */
class ExercisesJoinViewModel(private val esDao: ExercisesJoinDao) : ViewModel() {

    suspend fun getAllTheEsBasedOnSeqId(seqID: Int):List<ExercisesJoin>{
        return esDao.getAllTheEsBasedOnSeqId(seqID)
    }

    suspend fun getAllTheEsBasedOnSeqIdAndTool(seqID: Int, tool: String):List<ExercisesJoin>{
        return esDao.getAllTheEsBasedOnSeqIdAndTool(seqID, tool)
    }

    suspend fun getAllThePersonalEsBasedOnSeqId(seqID: Int):List<ExercisesJoin>{
        return esDao.getAllThePersonalEsBasedOnSeqId(seqID)
    }

    suspend fun getAllThePersonalEsBasedOnSeqIdAndTool(seqID: Int, tool: String):List<ExercisesJoin>{
        return esDao.getAllThePersonalEsBasedOnSeqIdAndTool(seqID, tool)
    }
}
