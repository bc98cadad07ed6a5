// Stand-in for the obfuscated name of androidx.core's NotificationCompat.Builder: hands on to it.
package d.i.e;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public class i_2 {
    public final NotificationCompat.Builder builder;

    public i_2(Context context, String channelId) {
        builder = new NotificationCompat.Builder(context, channelId);
    }

    public i_2 a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public i_2 b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public Notification a() {
        return builder.build();
    }
}
