/*
 * Shares one KotlinLogging logger so any caller can log info and error messages through a single
 * object.
 */
package it.dorriza.euleriaapp.utils

import mu.KotlinLogging

object KotlinLogger {
        private val logger = KotlinLogging.logger {}

        fun logInfo(messagge: String) {
                logger.info {
                        messagge
                }
        }

        fun logError(message: String) {
                logger.error(message)
        }
}
