/*
 * Is a mutable list of patient items; as an ArrayList subclass it adds no members of its own.
 */
package it.dorriza.euleriaapp.data

class PatientsResponse : ArrayList<PatientsResponseItem>()
