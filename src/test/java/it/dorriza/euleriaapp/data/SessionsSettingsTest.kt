/*
 * Covers login sessions, professionals, settings and the map from tablet to tool. A second login
 * session with an existing id does not replace the first. Settings updates are addressed through
 * the generated id read back. The map resolves a serial to its tool.
 */
package it.dorriza.euleriaapp.data

import org.junit.Assert.assertEquals
import org.junit.Test

class SessionsSettingsTest : DbTest() {
    @Test fun loginSessionProfessionalSettingsAndTabletMapReadBack() {
        val ls = vm<LoginSessionViewModel>(LoginSessionViewModelFactory(db.loginSessionDao()))
        ls.addLoginSession(LoginSession(7, "tok", "cli", "1999", "pro@x.it", "Bearer", true))
        assertEquals("tok", ls.getLoginSession(7).until { it != null }.access_token)
        // Same key 7 with a different token. The single() with token tok further down shows the
        // first row is kept and no second row is added.
        ls.addLoginSession(LoginSession(7, "other", "cli", "1999", "pro@x.it", "Bearer", true))
        val pro = vm<ProfessionalViewModel>(ProfessionalViewModelFactory(db.professionaDao()))
        pro.insertProfessional(Profesional(7, "Eva", "Neri", null, "pro@x.it", "pw"))
        assertEquals("Eva", until({ pro.getProfessionals() }) { it.isNotEmpty() }[0].name)
        assertEquals("tok", until({ ls.getAllLoginSessions() }) { true }.single().access_token)

        val st = vm<SettingsViewModel>(SettingsViewModelFactory(db.setttingsDao()))
        // A settings row with default values. Its generated id addresses the three updates below.
        st.insertSettingField(Settings())
        val id = until({ st.readAllSettings() }) { it.size == 1 }[0].idSetting
        // Each read waits for the new value, so it proves the write took effect rather than
        // reading a default.
        st.updateMeasuringUnit(id, "kg"); st.updateTheMusicVolume(id, 0.5f); st.updateCompensationStatus(id, false)
        assertEquals("kg", st.getMeasuringUnit(id).until { it == "kg" })
        assertEquals(0.5f, st.getTheMusicVolume(id).until { it == 0.5f })
        assertEquals(false, st.getCompensationsStatus(id).until { !it })

        val map = vm<GymProductMapViewModel>(GymProductMapViewModelFactory(db.gymProductMapDao()))
        map.insertTheTabletInTableVM(GymProductMap(serial = "T1", version = "1", gym_tool = "bike"))
        map.insertTheTabletInTableVM(GymProductMap(serial = "T2", version = "1", gym_tool = "step"))
        until({ map.getMap() }) { it.size == 2 }
        // getTool returns the gym_tool of the row with serial T2.
        assertEquals("step", until({ map.getTool("T2") }) { true })
    }
}
