/*
 * Holds app-wide settings in a companion object: log, mail and configuration file names as
 * constants, and BASE_URL, PRODUCT_CODE and CENTER_LINK_CODE as mutable values other code can
 * reassign.
 */
package it.dorriza.euleriaapp.utils

class Constants {
    companion object {
        const val LOG_TAG = "UserActivities"

        const val MAIL_FROM = "logs@mailer.example"

        const val MAIL_TO_SEND1 = "dev1@company.example"
        const val MAIL_TO_SEND2 = "dev2@company.example"
        const val MAIL_TO_SEND3 = "support@company.example"

        const val CONFIGURATION_FILE_NAME = "configurationGym.json"
        var BASE_URL = "https:/devel.example"
        var PRODUCT_CODE = "xD"
        var CENTER_LINK_CODE = ""

        private const val STOP_DYNAMMOMETER = 0
        private const val START_ISOMETRIC_DYNAMMOMETER = 1
        private const val TARE_DYNAMMOMETER = 2

    }
}
