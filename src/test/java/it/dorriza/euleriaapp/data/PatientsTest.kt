/*
 * Stores two patients and finds one of them by a surname LIKE pattern. It then edits her and reads
 * back the edited condition, her preference, and the two-way mapping between login code and id.
 */
package it.dorriza.euleriaapp.data

import org.junit.Assert.assertEquals
import org.junit.Test

class PatientsTest : DbTest() {
    @Test fun patientsAreStoredSearchedEditedAndTheDemoFoundByCode() {
        val users = vm<UserViewModel>(UserViewModelFactory(db.userDao()))
        // Anna carries login code AB12000, which getDemoUserVM later resolves to her id.
        // getUserLoginCodeVM resolves her id back to the same code.
        users.addNewUser(0, "Anna", "Rossi", "1980-01-02", "F", 60, 170, "knee", "", "AB12000", null, true, true)
        users.addNewUser(0, "Marco", "Bianchi", "1975-05-06", "M", 80, 180, "", "", "AB12345", null, false, true)
        users.readAllData.until { it.size == 2 }
        val anna = users.searchDB("%Ross%").until { it.size == 1 }[0]
        // Weight 61 differs from the stored 60, so waiting on the weight proves the edit is
        // visible before the condition is checked.
        users.updateTheUser(anna.userId, "Anna", "Rossi", "1980-01-02", "F", 61, 170, "hip", "ok", false, true)
        val edited = until({ users.getUserFromIDVM(anna.userId) }) { it.weight == 61 }
        assertEquals("hip", edited.condition)
        // The preference written as false in the edit must read back false.
        assertEquals(false, users.getPreference(anna.userId).until { !it })
        assertEquals(anna.userId, until({ users.getDemoUserVM("AB12000") }) { true })
        assertEquals("AB12000", until({ users.getUserLoginCodeVM(anna.userId) }) { true })
    }
}
