/*
 * Auth screen variants keyed by lowercase string; findByKey returns DEFAULT for any unmatched key,
 * such as "v4".
 */
package com.jalnenex.breeze.account.domain.entity

enum class AuthScreenType(val key: String) {

	DEFAULT("default"),
	V1("v1"),
	V2("v2"),
	V3("v3");

	companion object {

		fun findByKey(value: String): AuthScreenType {
			return values().find { it.key == value } ?: DEFAULT
		}
	}

}
