/*
 * Enumerates three deep link states: idle, none and received.
 */
package com.jalnenex.billing.web.entity;

public enum DeepLinkStatus {

    IDLE,

    NONE,

    RECEIVED
}
