/*
 * Logs in as the professional, opens Settings and then the tablet association, and selects the bed
 * tool twice. The first selection must be posted to the backend's tool_associations uploads with
 * the product serial and stored in the local product map. The second selection must post a null
 * tool and store a null tool for the same serial. Screens are recognised by fragment class name,
 * and every check polls with until because the post and the store happen asynchronously.
 */
package it.dorriza.euleriaapp.login

import com.google.gson.JsonObject
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.MainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.host.BackendStandIn
import it.dorriza.euleriaapp.host.TABLET
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class TabletAssociationTest {
    /** Settings → tablet association: the chosen tool is posted for the product code and stored; choosing it again clears it. */
    @Test
    fun tool() {
        freshInstall()
        val backend = BackendStandIn.shared()
        val host = startToLogin(backend)
        host.toProfessionalLogin()
        host.type(R.id.userProfessional, "pro@gym.example")
        host.type(R.id.passwordProfessional, "Physio2026")
        host.view(R.id.professionalLoginButton).performClick()
        // True when any attached fragment has the simple class name [name].
        fun shows(name: String) = host.fragments().any { it.javaClass.simpleName == name }
        assertTrue("shell", host.until(30_000) { host.activity is MainActivity && shows("MainActivityStartFragment") })
        // A further 2 s lets the shell finish its start-up loading before Settings is opened.
        host.advance(2_000)
        host.view(R.id.settings_button).performClick()
        assertTrue(host.until { shows("ImpostazioniFragment") })
        host.view(R.id.associationTabletCard).performClick()
        assertTrue(host.until { shows("SettingsTabletAssociation") })
        host.advance(500)

        val dao = (RuntimeEnvironment.getApplication() as GymApplication).database.gymProductMapDao()
        fun posted(): JsonObject? = backend.uploads("tool_associations").lastOrNull()
        // A JSON null for the tool reads as null, the same as a missing field, so a cleared
        // association compares equal to null.
        fun postedTool(): String? = posted()?.get("euleriagym_tool")?.takeUnless { it.isJsonNull }?.asString
        // Lists the tool of every stored row with serial GYM01. One row with the bed tool reads as
        // listOf("bed").
        fun stored() = runBlocking { dao.getAllTheTabletsFromTable().filter { it.serial == "GYM01" }.map { it.gym_tool } }
        host.view(R.id.bedCardView).performClick()
        assertTrue("posted", host.until { postedTool() == "bed" })
        assertEquals("GYM01", posted()!!["euleriagym_serial"].asString)
        assertTrue("stored", host.until { stored() == listOf("bed") })

        // The upload count before the second press tells a new post apart from the first one,
        // whose tool was "bed".
        val before = backend.uploads("tool_associations").size
        host.view(R.id.bedCardView).performClick()
        assertTrue("cleared", host.until { backend.uploads("tool_associations").size > before && postedTool() == null })
        // Clearing keeps the row and nulls its tool, so exactly one row with a null tool remains.
        assertTrue("stored cleared", host.until { stored() == listOf(null) })
        host.finish()
    }
}
