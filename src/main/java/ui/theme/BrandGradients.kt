package ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

object BrandGradients {
    /**
     * Built once at class load, so every getBrandGradient call returns this same object.
     */
    private val brandGradient = Shapes(RoundedCornerShape(12.dp), RoundedCornerShape(15.dp), RoundedCornerShape(19.dp))

    fun getBrandGradient(): Shapes {
        return brandGradient
    }
}
