/*
 * Constants that name the intent actions, extra keys and package names the launcher subclasses use
 * to ask each launcher to apply this icon pack. Each subclass builds its own intent from them.
 */
package com.seltara.av440.ponoco.module.launcher;

public class Launchers {

    /**
     * The subclasses read the package at run time through context.getPackageName() rather than
     * from this field.
     */
    public static String PACKAGE_NAME = "com.seltara.av440.ponoco";

//NOVA
    public static String NOVA_ACTION_APPLY_ICON_THEME =
            "com.teslacoilsw.launcher.APPLY_ICON_THEME";
    /**
     * Target the Nova subclass passes to setPackage, so only that app receives its intent.
     */
    public static String NOVA_PACKAGE = "com.teslacoilsw.launcher";
    public static String NOVA_EXTRA_ICON_THEME_PACKAGE =
            "com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE";
    /**
     * Extra key whose value the Nova subclass sets to the literal GO.
     */
    public static String NOVA_EXTRA_ICON_THEME_TYPE =
            "com.teslacoilsw.launcher.extra.ICON_THEME_TYPE";

//APEX
    public static String APEX_ACTION_SET_THEME = "com.anddoes.launcher.SET_THEME";
    public static String APEX_EXTRA_PACKAGE_NAME = "com.anddoes.launcher.THEME_PACKAGE_NAME";

//AVIATE
    public static String ACTION_SET_AVIATE = "com.tul.aviate.SET_THEME";
    /**
     * Unlike the other extra keys here, this one has no package prefix.
     */
    public static String EXTRA_PACKAGE_NAME_AVIATE = "THEME_PACKAGE";

//KK
    public static String APPLY_KK_ICON_THEME = "com.kk.launcher.APPLY_ICON_THEME";
    public static String EXTRA_PACKAGE_NAME_KK = "com.kk.launcher.theme.EXTRA_PKG";
    public static String EXTRA_NAME_KK = "com.kk.launcher.theme.EXTRA_NAME";

//INSPIRE
    public static String APPLY_INSPIRE = "com.bam.android.inspirelauncher";

//ADW
    public static String ADW_ACTION = "org.adw.launcher.SET_THEME";
    public static String ADW_EXTRA_PACKAGE = "org.adw.launcher.theme.NAME";

//SMART
    public static String SMART_ACTION = "ginlemon.smartlauncher.setGSLTHEME";
    /**
     * The value, not the key, that the Smart subclass sends under SMART_EXTRA_PACKAGE_KEY; it is a
     * fixed package name rather than this app's.
     */
    public static String SMART_EXTRA_PACKAGE ="locus.theme.buttons.one.paid";
    public static String SMART_EXTRA_PACKAGE_KEY = "package";

//ACTIONLAUNCH
    public static String ACTION_NAME = "Action Launcher";
    /**
     * Extra key that the Action subclass fills with this app's package; its intent action comes
     * from the launch intent rather than from this class.
     */
    public static String ACTION_ACTION = "apply_icon_pack";
}
