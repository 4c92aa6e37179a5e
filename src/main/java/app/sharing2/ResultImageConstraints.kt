package app.sharing2

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Same constraints as AppNameConstraints, so the title is drawn over the top of this image.
 */
val ResultImageConstraints: ConstrainScope.() -> Unit = {
    // Attach the top edge to the parent's top
    top.linkTo(parent.top)
    // Center the image horizontally in the parent
    centerHorizontallyTo(parent)
}
