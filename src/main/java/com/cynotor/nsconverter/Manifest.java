/*
 * Holds one permission name string as a compile-time constant.
 */
package com.cynotor.nsconverter;

public final class Manifest {

    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.cynotor.converter.permission.C2D_MESSAGE";
    }

}
