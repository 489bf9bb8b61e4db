/*
 * Shows a push message as a popup over the lock screen. FCMMessagingService starts it with the
 * message data as extras, plus "isAppOn". onCreate sets the layout and adds window flags that show
 * it over the keyguard and turn the screen on. DisplayMessage then fills in the "_d" text and
 * wires two buttons: "next" cancels the notification posted under FCMMessagingService.NOTI_ID and
 * opens Intro, while "close" only finishes the popup.
 */
package com.brilalin.bizware.ui.fcm;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.ui.Intro;

import java.util.List;

/***************************************************************
 * PushPopupActivity(Push Pop Up액티비티)
 *
 * 〈pre〉
 * Application 설명
 * 푸시메세지를 PopUp화면 제작
 * 〈/pre〉
 ***************************************************************/
public class PushPopupActivity extends Activity {
    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    /**
     * Activity Lifecycle 설명(onCreate)
     * 최초 생성
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // 액티비티 중복방지
            ActivityManager am = (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);
            // Up to five tasks come back, most recent first, and numRunning counts the running
            // activities in the top task. A count above 1 means other activities are already
            // running there, so the popup closes itself.
            List<ActivityManager.RunningTaskInfo> Info = am.getRunningTasks(5);
            if (Info.get(0).numRunning > 1) {
                // finish() only schedules the close and does not return, so the layout and message
                // below are still set up.
                finish();
            }

            setContentView(R.layout.comm_push_activity);

            // 잠금화면 위에 표시 및 화면 켜기
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

            Bundle bundle = getIntent().getExtras();
            // FCMMessagingService always passes "Y"; if this extra is absent, view is null and the
            // exception is caught inside DisplayMessage before the text is set.
            String view = getIntent().getStringExtra("isAppOn");
            DisplayMessage(bundle, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PopUp Display Message (화면에 문구 삽입)
     * @param pushMessageBundle
     * @throws Exception
     */
    private void DisplayMessage(Bundle pushMessageBundle, String view) throws Exception {
        try {
            //푸시 화면 셋팅
            if(!view.equals("Y")) {
                // 0x000000 has zero alpha, so the popup frame becomes fully transparent.
                findViewById(R.id.fl_main_popup).setBackgroundColor(0x000000);
            }
            String msg = pushMessageBundle.getString("_d");
            //푸시 메시지 공간 할당
            TextView msgTextView = (TextView)findViewById(R.id.tv_PushMessage);
            msgTextView.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listeners are set outside the try, so both buttons work even if setting the text
        // failed.
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationHelper notifHelper = new NotificationHelper(PushPopupActivity.this);
                notifHelper.cancelNotification(FCMMessagingService.NOTI_ID);

                Intent intent = new Intent(PushPopupActivity.this, Intro.class);
                // If Intro is already in the task, the activities above it are cleared instead of
                // a second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
