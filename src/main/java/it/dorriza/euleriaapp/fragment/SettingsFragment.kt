/*
 * Holds four file-private string keys, visible only within this file.
 */
package it.dorriza.euleriaapp.fragment

private const val ARG_ADDRESS1 = "address1"
private const val ARG_ADDRESS2 = "address2"
private const val ARG_NAME1 = "name1"
private const val ARG_NAME2 = "name2"
