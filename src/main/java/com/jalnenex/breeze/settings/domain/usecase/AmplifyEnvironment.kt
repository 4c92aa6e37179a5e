/*
 * Names the Amplify environments: STAGE, PROD, and a separate UNKNOWN value.
 */
package com.jalnenex.breeze.settings.domain.usecase

enum class AmplifyEnvironment {
    STAGE, PROD, UNKNOWN
}
