package it.dorriza.euleriaapp.algo

/**
 * Nine components named by row and column; the defaults give a zero matrix.
 */
data class Matrix(var R11: Double = 0.0, var R12: Double = 0.0, var R13: Double = 0.0, var R21: Double = 0.0, var R22: Double = 0.0, var R23: Double = 0.0, var R31: Double = 0.0, var R32: Double = 0.0, var R33: Double = 0.0){

}
