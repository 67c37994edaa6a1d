package it.dorriza.euleriaapp.fragment

import it.dorriza.euleriaapp.data.ResultToSend

/**
 * Sends only the first pending result per call, indexed as element 0; nothing when none is pending.
 */
internal suspend fun MainActivityStartFragment.sendPendingResultsUpdate() {
    listOfResultsUpdateToSend = resultVM.getAllPendingResultsForNotesUpdate()
    if (lsVM.logSession != null && listOfResultsUpdateToSend!!.isNotEmpty())
    ntVW.sendResultUpdate2(lsVM.logSession!!, listOfResultsUpdateToSend!![0].web_id!!, ResultToSend(listOfResultsUpdateToSend!![0]))
}
