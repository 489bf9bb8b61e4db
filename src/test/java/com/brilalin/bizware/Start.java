/*
 * Runs the app end to end as a single Robolectric test and prints what each screen shows. It
 * starts the local Gateway, launches the package's launcher activity, accepts the first-run
 * notice, confirms a business number and logs in. It ends with Main_Menu's dashboard and today's
 * list. Each screen is reached from the intent the previous one started, so the steps only work in
 * this order. The business number, user and password can be overridden with the start.bizNo,
 * start.user and start.password system properties.
 */
package com.brilalin.bizware;

import static com.brilalin.bizware.AppFlow.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.ui.Biz_Confirm;
import com.brilalin.bizware.ui.Intro;
import com.brilalin.bizware.ui.Login;
import com.brilalin.bizware.ui.Main_Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import gateway.Gateway;

/**
 * The start run (README): the gateway stand-in, then the app's launcher activity under Robolectric
 * as its host, through the first-run notice, business confirmation and login to Main_Menu,
 * printing each screen.
 * mvn test -Dtest=Start [-Dstart.bizNo=... -Dstart.user=... -Dstart.password=...]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        String base = startGateway();
        System.out.println("gateway stand-in at " + base);
        // The permission is granted first, so Intro shows its notice rather than handing off to
        // PermissionCheck.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent is passed so Intro runs as if started from the launcher. setup takes
        // it to resumed, which shows the notice dialog read next.
        Intro intro = Robolectric.buildActivity(Intro.class, launch).setup().get();
        System.out.println("launcher: " + launch.getComponent().getClassName());
        View accept = ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm);
        // The notice text is the first child of the parent of the close button's container.
        System.out.println("Intro notice: " + ((TextView) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(R.id.ll_info_close).getParent()).getChildAt(0)).getText());
        accept.performClick();

        Biz_Confirm confirm = next(intro, Biz_Confirm.class);
        type(confirm, R.id.et_bizNo, System.getProperty("start.bizNo", BIZ_NO));
        click(confirm, R.id.btn_Confirm);
        await("the business confirmed", () -> confirm.findViewById(R.id.ll_add).getVisibility() == View.VISIBLE);
        System.out.println("Biz_Confirm: " + text(confirm, R.id.tv_biz));
        click(confirm, R.id.btn_Add);

        // Confirming a business returns to Intro, which then starts Login, so two hops are
        // followed.
        Login login = next(next(confirm, Intro.class), Login.class);
        System.out.println("Login: " + text(login, R.id.tv_ver));
        typeLogin(login, System.getProperty("start.user", "hong"), System.getProperty("start.password", "hong1234!"));
        Main_Menu main = next(login, Main_Menu.class);
        // The dashboard fills in after the server replies. The user name ending in " 님" marks that
        // the reply has arrived.
        await("the dashboard", () -> text(main, R.id.tv_UserName).endsWith(" 님"));
        System.out.println("Main_Menu: " + text(main, R.id.tv_UserName) + ", " + text(main, R.id.tv_Date)
                + " " + text(main, R.id.tv_Day) + ", unconfirmed " + text(main, R.id.tv_Cnt) + ", notice: " + text(main, R.id.tv_Notice));
        LinearLayout today = (LinearLayout) main.findViewById(R.id.ll_List);
        // Rows without a tv_Subject are skipped. A time is printed only when the row has one.
        for (int i = 0; i < today.getChildCount(); i++) {
            TextView subject = (TextView) today.getChildAt(i).findViewById(R.id.tv_Subject);
            TextView time = (TextView) today.getChildAt(i).findViewById(R.id.tv_Time);
            if (subject != null) System.out.println("  " + (time == null ? "" : time.getText() + " ") + subject.getText());
        }
        Gateway.stop();
    }
}
