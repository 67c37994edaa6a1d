package it.dorriza.euleriaapp.fragment

import android.util.Log

/** Clears the current force session when no muscle has been saved for it. */
internal suspend fun AcquisitionStrengthFragment.clearUnusedForceSession() {
    // Both !! throw if the view model or its forceSessionID is null.
    val isThereASessionInForceMuscle = forceSessionMuscleVM.isThereAMuscleForTheCurrentSessionId(evaluationsDetailsVM?.forceSessionID!!)
    Log.d("provaSave", "e io guardo se ti devo cancello")

    // Only a zero muscle count clears the session and resets the flag.
    if (isThereASessionInForceMuscle == 0){
        Log.d("provaSave", "e io ti cancello")

        forceSessionVM.clearSessionBasedOnSessionId(evaluationsDetailsVM?.forceSessionID!!)
        evaluationsDetailsVM?.firstForceRepetitionDone = false
    }
}
