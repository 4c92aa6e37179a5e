/*
 * Plain value holding an id and a passed flag, the same two values ResultDbo stores.
 */
package pass.params

data class PassParam(
    val id: String,
    val passed: Boolean
)
