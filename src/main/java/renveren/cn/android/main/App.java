package renveren.cn.android.main;

/** Placeholders for the ids the ad network gives this app and its welcome ad. */
public class App {
    public static final String AD_APP_ID = "1000000001";
    public static final String AD_WELCOME_ID = "1000000002";
}
