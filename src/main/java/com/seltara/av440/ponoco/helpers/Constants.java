/*
 * Global switch that aLog checks before writing any warning.
 */
package com.seltara.av440.ponoco.helpers;

public class Constants {

    public static final boolean LOGGING = true;
}
