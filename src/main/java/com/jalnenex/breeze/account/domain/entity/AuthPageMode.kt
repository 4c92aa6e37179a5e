/*
 * Lists the three auth page modes: start, create and log in.
 */
package com.jalnenex.breeze.account.domain.entity

enum class AuthPageMode {

	START,
	CREATE,
	LOG_IN
}
