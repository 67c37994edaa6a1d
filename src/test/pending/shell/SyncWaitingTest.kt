// The 401 job of SyncTest (issue 10); goes back into SyncTest once the login screens are in the build.
    @Test
    fun anExpiredSessionLeadsToTheProfessionalLoginAndUploadingGoesOnAfterIt() {
        app.waitFor(30_000) { query { db.userDao().readAllData().first() }.isNotEmpty() }
        app.networkDown()
        app.backend.expireSessions()
        saveResult(PATIENT, "after-relogin")
        app.networkUp()
        app.waitFor(30_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.internet_connection_dialog_logout_button)!!.performClick())
        app.waitFor { app.host.activity is LoginActivity && app.shows("ProfessionalLogin") }
        app.login().networkUp()
        app.waitFor(30_000) { app.backend.uploads("results").any { it["session_id"].asString == "after-relogin" } }
    }

