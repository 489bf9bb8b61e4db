package com.brilalin.bizware;

import static com.brilalin.bizware.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.ui.Main_Menu;
import com.brilalin.bizware.ui.Sub_Menu;
import com.brilalin.bizware.ui.stf.Stf_0101;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import gateway.Gateway;

/** Staff (ui/stf): search by name, organisation chart, staff card, picking people for a caller. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {

    @Before
    public void setUp() throws Exception {
        startGateway();
    }

    @After
    public void tearDown() {
        Gateway.stop();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void searchStaffByNameWithPaging() {
        Stf_0101 stf = openSubMenu(login(), "menu_stf_grid", "이름검색", Stf_0101.class);
        LinearLayout list = stf.findViewById(R.id.list);
        await("the first page", () -> list.getChildCount() > 0);
        assertEquals(19, list.getChildCount());
        assertEquals(View.VISIBLE, stf.findViewById(R.id.more_list).getVisibility());

        click(stf, R.id.more_list);
        await("the second page", () -> list.getChildCount() > 19);
        assertEquals(21, list.getChildCount());
        assertEquals(View.GONE, stf.findViewById(R.id.more_list).getVisibility());

        type(stf, R.id.et_Search, "김");
        click(stf, R.id.btn_Search);
        await("the name search", () -> list.getChildCount() == 4);
        assertEquals(List.of("김민지", "김영수", "김태호", "김하은"), texts(list, R.id.tv_Name));
        assertEquals("개발팀", textOf(list.getChildAt(1), R.id.tv_Department));
        assertEquals("대리", textOf(list.getChildAt(1), R.id.tv_Position));
    }

    // ------------------------------------------------------------------ helpers (CardTest uses them too)

    /** Taps the Main_Menu grid entry shown with the drawable, then the Sub_Menu row with the title. */
    static <T extends Activity> T openSubMenu(Main_Menu main, String gridDrawable, String title, Class<T> cls) {
        int res = main.getResources().getIdentifier(gridDrawable, "drawable", "com.brilalin.bizware");
        GridView grid = main.findViewById(R.id.GridView);
        View icon = null;
        for (int i = 0; i < grid.getAdapter().getCount() && icon == null; i++) {
            ImageView v = grid.getAdapter().getView(i, null, grid).findViewById(R.id.imgIcon);
            if (shadowOf(v.getDrawable()).getCreatedFromResId() == res) icon = v;
        }
        assertNotNull("grid entry " + gridDrawable, icon);
        icon.performClick();
        Sub_Menu sub = next(main, Sub_Menu.class);
        ViewGroup rows = sub.findViewById(R.id.ll_List);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.equals(textOf(rows.getChildAt(i), R.id.tv_MenuNm))) {
                rows.getChildAt(i).findViewById(R.id.ll_SubMenu).performClick();
                return next(sub, cls);
            }
        }
        throw new AssertionError("no sub menu " + title);
    }

    static String textOf(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the view with the id in each child of the list. */
    static List<String> texts(ViewGroup list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(textOf(list.getChildAt(i), id));
        return out;
    }
}
