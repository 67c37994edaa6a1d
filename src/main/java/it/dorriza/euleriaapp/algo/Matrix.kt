/*
 * Holds a 3×3 matrix of doubles, each entry named by its row and column.
 */
package it.dorriza.euleriaapp.algo

data class Matrix(var r11: Double = 0.0, var r12: Double = 0.0, var r13: Double = 0.0, var r21: Double = 0.0, var r22: Double = 0.0, var r23: Double = 0.0, var r31: Double = 0.0, var r32: Double = 0.0, var r33: Double = 0.0){

}
