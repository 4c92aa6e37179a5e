/*
 * Pairs each of three notification kinds with a string resource for its action text and a drawable
 * resource for its image.
 */
package com.jalnenex.breeze.home.domain.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jalnenex.breeze.home.R

/**
 * Both ids come from this module's R class, and the annotations let lint flag an id of the wrong
 * resource kind.
 */
enum class NotificationType(
    @StringRes val actionRes: Int, @DrawableRes val imgRes: Int
) {
    ACCEPTED_REQUEST(
        actionRes = R.string.home_accepted_request,
        imgRes = R.drawable.ic_home_accepted
    ),
    FRIEND_REQUEST(
        actionRes = R.string.home_friend_request,
        imgRes = R.drawable.ic_home_friend_request
    ),
    USER_JOIN(
        actionRes = R.string.home_user_join,
        imgRes = R.drawable.ic_home_user_join
    )
}
