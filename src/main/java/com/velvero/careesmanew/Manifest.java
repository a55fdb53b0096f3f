/*
 * Holds the app's custom permission name as a string constant.
 */
package com.velvero.careesmanew;

public final class Manifest {

    
    public static final class permission {
        public static final String C2D_MESSAGE = "com.velvero.careesmanew.permission.C2D_MESSAGE";
    }
}
