/*
 * Enumerates three authentication types: email, Facebook and Google.
 */
package com.jalnenex.auth_base.domain;

public enum AuthType {
    EMAIL,
    FACEBOOK,
    GOOGLE
}
