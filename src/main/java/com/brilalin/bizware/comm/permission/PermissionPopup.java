/*
 * Builds a full-screen dialog with no title that explains why permissions are needed and offers a
 * cancel button and a settings button. The constructor inflates the layout, shows the given
 * message and reveals a phone row for phone-state or SMS permissions. It wires both buttons to a
 * listener that is supplied afterwards through setOnPopupListener.
 */
package com.brilalin.bizware.comm.permission;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;

import java.util.List;

public class PermissionPopup extends Dialog
{
    private OnPopupWindowListener listener;

    public PermissionPopup(Context context, List<String> permissions, String sms)
    {
        super(context);

        try {
            View view = View.inflate(context, R.layout.permission_dialog, null);
            // The title feature is requested before setContentView because Android rejects window
            // feature requests once content has been added.
            super.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Neither an outside touch nor the back key closes the dialog, so only the two buttons
            // end it.
            super.setCanceledOnTouchOutside(false);
            super.setCancelable(false);
            super.setContentView(view);
            super.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            LinearLayout cancel = (LinearLayout) view.findViewById(R.id.btnPCancel);
            LinearLayout setting = (LinearLayout) view.findViewById(R.id.btnPSetting);

            TextView tv = (TextView) view.findViewById(R.id.tv_message);
            tv.setText(sms);

            for (String p : permissions)
            {
                switch (p)
                {
                    // The phone-state and SMS-receive permissions both reveal the same ll_phone
                    // row; any other permission adds nothing.
                    case Manifest.permission.READ_PHONE_STATE:
                        view.findViewById(R.id.ll_phone).setVisibility(View.VISIBLE);
                        break;

                    case Manifest.permission.RECEIVE_SMS:
                        view.findViewById(R.id.ll_phone).setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }
            }

            cancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The listener field is read at click time, so setOnPopupListener must have
                    // been called before a button is pressed.
                    listener.onPopupClose();
                }
            });

            setting.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    listener.onPopupPressed();
                }
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setOnPopupListener(OnPopupWindowListener listener)
    {
        this.listener = listener;
    }
}
