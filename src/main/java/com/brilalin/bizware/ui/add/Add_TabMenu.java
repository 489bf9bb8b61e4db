/*
 * Provides a three-button tab bar as a custom layout that other screens embed from XML. The
 * constructor inflates add_tabmenu and highlights the button named by the Tab_Index attribute
 * through setTabIndex. It also wires each button to start the matching list screen, with the tab
 * index written into the extras, and then finish the hosting activity. setHintText lets the host
 * set the search field's hint when that field exists in the inflated layout.
 */
package com.brilalin.bizware.ui.add;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.extras.biz.Extra_Add;
import com.brilalin.bizware.comm.ui.DlgAlert;

import java.util.List;

public class Add_TabMenu extends LinearLayout {

    /**
     * Assigned from mContext inside each click handler, so the hosting context must be an Activity
     * or the cast there fails.
     */
    private Activity mActivity = null;
    private Context mContext = null;
    Extra_Add mExtras;

    public Add_TabMenu(final Context context, AttributeSet as) {
        super(context, as);

        try{

            mContext = context;
            mExtras = new Extra_Add(mActivity);


            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.add_tabmenu, this, false);
            addView(view);

            String tabIndex=null;
            // The attribute is read without a namespace; when it is absent the value is null and
            // setTabIndex falls back to tab 0.
            tabIndex = as.getAttributeValue(null, "Tab_Index");

            setTabIndex(tabIndex);

            final Button btn_name = (Button) view.findViewById(R.id.btn_name);
            final Button btn_corp = (Button) view.findViewById(R.id.btn_corp);
            final Button btn_group = (Button) view.findViewById(R.id.btn_group);

            btn_name.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    mActivity = (Activity) mContext;

                    // The name and company tabs both open Add_0101 and differ only by the tab
                    // index, 0 or 1, in the extras.
                    Intent intentA = new Intent(getContext(), Add_0101.class);
                    mExtras.Param.setTabIdx("0");
                    intentA.putExtras(mExtras.getBundle());
                    getContext().startActivity(intentA);
                    mActivity.overridePendingTransition(-1, -1);
                    // The current activity is finished after the next one starts, so switching
                    // tabs replaces the screen instead of stacking screens.
                    mActivity.finish();
                }
            });

            btn_corp.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    mActivity = (Activity) mContext;

                    Intent intentA = new Intent(getContext(), Add_0101.class);
                    mExtras.Param.setTabIdx("1");
                    intentA.putExtras(mExtras.getBundle());
                    getContext().startActivity(intentA);
                    mActivity.overridePendingTransition(-1, -1);
                    mActivity.finish();
                }
            });

            btn_group.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    mActivity = (Activity) mContext;
                    ActivityManager am = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);
                    // Only the top activity of the first returned task is checked. If it is not
                    // Add_0201, an existing Add_0201 is reordered to the front; if it already is,
                    // the new instance starts without history.
                    List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(2);


                    Intent intentA = new Intent(getContext(), Add_0201.class);

                    if(!taskList.get(0).topActivity.getClassName().equals("com.brilalin.bizware.ui.add.Add_0201")){
                        intentA.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    }else {
                        intentA.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }


                    mExtras.Param.setTabIdx("2");
                    intentA.putExtras(mExtras.getBundle());
                    getContext().startActivity(intentA);
                    mActivity.overridePendingTransition(-1, -1);
                    mActivity.finish();

                }
            });


        }catch(Exception e){
            DlgAlert.Error(mActivity,"오류가 발생하였습니다",e);
        }


    }

    /**
     * Parses the index, resets all three buttons to their normal backgrounds and then gives one
     * the selected background. Null or empty means 0, an index outside 0 to 2 leaves none
     * selected, and non-numeric text throws NumberFormatException.
     */
    public void setTabIndex(String index) {

        int iIndex = 0;

        if (index != null && !index.equals("")) {
            iIndex = Integer.parseInt(index);
        }

        final View view = this;

        Button btnName = (Button) view.findViewById(R.id.btn_name);
        Button btnCorp = (Button) view.findViewById(R.id.btn_corp);
        Button btnGroup = (Button) view.findViewById(R.id.btn_group);

        btnName.setBackgroundResource(R.drawable.e03600_a);
        btnCorp.setBackgroundResource(R.drawable.e03700_a);
        btnGroup.setBackgroundResource(R.drawable.e03800_a);

        switch (iIndex) {
        case 0:
            btnName.setBackgroundResource(R.drawable.e03610_a);
            break;
        case 1:
            btnCorp.setBackgroundResource(R.drawable.e03710_a);
            break;
        case 2:
            btnGroup.setBackgroundResource(R.drawable.e03810_a);
            break;
        }
    }

    public void setHintText(String text) {
        EditText edit = (EditText) findViewById(R.id.edt_nameSch);

        // The lookup is null-checked, so calling this when the layout has no edt_nameSch does
        // nothing.
        if (edit != null) {
            edit.setHint(text);
        }
    }

}
