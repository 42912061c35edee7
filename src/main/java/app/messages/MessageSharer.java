/*
 * Opens the system share chooser with a message's content as plain text. share passes an empty
 * package name, so no target app is pinned; any exception while building or starting the intent is
 * ignored.
 */
package app.messages;

import android.content.Context;
import android.content.Intent;

import com.datamanager.Message;

public class MessageSharer {

    private static void shareVia(Message message, Context context, String app) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        try {

            if (app.compareTo("") != 0) {
                sharingIntent.setPackage(app);
            }
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, message.getContent());
            sharingIntent.setType("text/plain");
            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
        } catch (Exception e) {
        }

    }

    public static void share(Message message, Context context) {
        shareVia(message, context, "");
    }
}
