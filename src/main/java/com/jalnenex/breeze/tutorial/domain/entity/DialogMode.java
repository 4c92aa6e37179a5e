package com.jalnenex.breeze.tutorial.domain.entity;

/**
 * How the tutorial dialog is presented.
 */
public enum DialogMode {
    /**
     * These constants carry no data, so only their identity and ordinal tell them apart.
     */
    START_TUTORIAL,
    FINISHED_TUTORIAL
}
