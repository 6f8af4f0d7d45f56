/*
 * Enumerates four frame shapes, each carrying an integer code and a width:height ratio, and
 * derives the aspect ratio and orientation tests from that pair.
 */
package com.fenvivo.models;

import kotlin.NoWhenBranchMatchedException;

public enum Kind {
    Square(5000),

    Horizontal(5001),

    Vertical(5002),

    OldSchoolTV(5003);

    public final int code;

    Kind(int value) {
        code = value;
    }


    public final int getCode() {
        return this.code;
    }

    /**
     * Ratios pair up as 1:1, 16:9, 9:16 and 4:3; with only these four constants the default branch
     * is never reached.
     */
    public final int getWidthRatio() {
        switch(this) {
            case Square:
                return 1;
            case Horizontal:
                return 16;
            case Vertical:
                return 9;
            case OldSchoolTV:
                return 4;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final int getHeightRatio() {
        switch(this) {
            case Square:
                return 1;
            case Horizontal:
                return 9;
            case Vertical:
                return 16;
            case OldSchoolTV:
                return 3;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Float division, so Horizontal gives 16/9 ≈ 1.778, Vertical gives 9/16 = 0.5625 and
     * OldSchoolTV gives 4/3 ≈ 1.333.
     */
    public final float getAspectRatio() {
        return (float)getWidthRatio()/getHeightRatio();
    }

    /**
     * The three orientation tests compare the ratio parts, so exactly one holds per constant:
     * Vertical is vertical, Horizontal and OldSchoolTV are horizontal, and Square is square.
     */
    public final boolean isVertical() {
        return this.getHeightRatio() > this.getWidthRatio();
    }

    public final boolean isHorizontal() {
        return this.getHeightRatio() < this.getWidthRatio();
    }

    public final boolean isSquare() {
        return this.getHeightRatio() == this.getWidthRatio();
    }
}
