/*
 * Names the two camera directions as plain constants.
 */
package com.fenvivo.models;

public enum CameraFacing {
    FRONT,
    BACK
}
