/*
 * Registers one notification channel with high importance, red light and vibration on Android 8.0
 * (API 26) and later; below that version the method does nothing.
 */
package com.quateto.seller.message;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public class NotificationChannelRegister {


    private static final String TAG = "cxs_seller";

    /**
     * 创建默认的消息通道
     */
    public static void createDefault(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.i(TAG, "创建消息通道");

            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notifications must be posted with this same ID; creating a channel again with an
            // existing ID does not change its importance, light or vibration.
            String channelId = "1";
            CharSequence channelName = "示例生鲜";
            String description = "新鲜低价，就在示例生鲜！";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);

            mChannel.setDescription(description);
            // Configure the notification channel.
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // Milliseconds alternating off and on: wait 100, vibrate 200, pause 300, vibrate 400,
            // and so on.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }
}
