/*
 * Treats a whole list of UserTypologiesResponseItem entries as one named type.
 */
package it.dorriza.euleriaapp.data

class UserTypologiesResponse : ArrayList<UserTypologiesResponseItem>()
