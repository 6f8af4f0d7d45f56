/*
 * Lists three media kinds: video, image and audio.
 */
package com.fenvivo.models;

public enum MediaType {
    VIDEO,

    IMAGE,

    AUDIO
}
