/*
 * Declares two field-less constants, TEXT and PHOTO, for mood activity content.
 */
package com.jalnenex.breeze.mood.domain.entity;

public enum MoodActivityContentType {
    TEXT, PHOTO
}
