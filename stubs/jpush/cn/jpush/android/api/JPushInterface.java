/*
 * Stand-in for the JPush SDK's JPushInterface: the push service is not served here. It holds the
 * action and extra names that the app's receiver reads, keeps the alias it is given and calls the
 * callback back at once.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";

    /** The alias last set; null once cleared. */
    public static String alias;

    /**
     * The context is ignored here, unlike the SDK, which needs it.
     */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        callback.gotResult(0, alias, null);
    }
}
