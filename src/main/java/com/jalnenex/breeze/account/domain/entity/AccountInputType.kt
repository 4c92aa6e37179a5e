/*
 * Enumerates the three kinds of account input: name, email and password.
 */
package com.jalnenex.breeze.account.domain.entity

enum class AccountInputType {

	NAME,
	EMAIL,
	PASSWORD
}
