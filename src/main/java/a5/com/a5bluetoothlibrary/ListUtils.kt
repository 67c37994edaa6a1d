package a5.com.a5bluetoothlibrary

/** Mean of the values; an empty list gives 0.0. */
fun MutableList<Double>.averageMutableList(): Double = if (isEmpty()) 0.0 else sum() / size
