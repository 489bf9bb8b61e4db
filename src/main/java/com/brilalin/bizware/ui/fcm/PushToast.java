/*
 * A toast pinned to the top of the screen with a custom layout. showToast inflates comm_toast,
 * puts the text into tv_Message, and hands that view to show. show sets gravity, duration and view
 * on this same instance before displaying it. FCMMessagingService calls it on the main looper.
 */
package com.brilalin.bizware.ui.fcm;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brilalin.bizware.R;

class PushToast extends Toast {
    private Context mContext = null;

    PushToast(Context context) {
        super(context);

        this.mContext = context;
    }

    void showToast(String text, int duration) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent because the view is used on its own as the
        // toast's content.
        View view = inflater.inflate(R.layout.comm_toast, null);

        TextView textView = ((TextView)view.findViewById(R.id.tv_Message));
        textView.setText(text);

        // The toast passes itself, so all settings apply to this instance.
        show(this, view, duration);

    }

    private void show(Toast toast, View view, int duration) {
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }
}
