package matrix

import android.graphics.Matrix

// One value of a matrix, read the way the preview layers read the control matrix.
fun getScaleX(matrix: Matrix): Float = valueOf(matrix, Matrix.MSCALE_X)

fun getTransX(matrix: Matrix): Float = valueOf(matrix, Matrix.MTRANS_X)

fun getTransY(matrix: Matrix): Float = valueOf(matrix, Matrix.MTRANS_Y)

private fun valueOf(matrix: Matrix, index: Int): Float {
    val values = FloatArray(9)
    matrix.getValues(values)
    return values[index]
}
