/*
 * Resizable list of result items.
 */
package it.dorriza.euleriaapp.data

class ResultResponseX : ArrayList<ResultResponseItem>(){
    /**
     * Returns the removed item; an out-of-range index throws.
     */
    fun remove_2(index: Int) = removeAt(index)
}
