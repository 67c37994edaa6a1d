/*
 * Declares the exercises data file name as a top-level constant that Java sees through
 * ConstantsKt.
 */
@file:JvmName("ConstantsKt")

package it.dorriza.euleriaapp.utils

const val EXERCISES_DATA_FILENAME = "exercises.json"
