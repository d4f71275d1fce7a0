/*
 * Rebuilds, from the same prefixes and number ranges, the resource names the code assembles at run
 * time, and looks each one up with Resources.getIdentifier; any name that resolves to 0 is added
 * to missing. Each test asserts once at its end, so a failure lists every unresolved name
 * together. The icon test copies the bundled database first, so its icon numbers come from the
 * real rows. The font test parses the size strings as floats instead of looking up names.
 */
package kr.co.brivitia.bokgi;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.IconItem;
import app.db.RecordDbHelper;
import app.support.AppUtils;
import database.DatabaseCopier;

/**
 * Every resource name the code builds at run time resolves: the skin families 0..16, the icon
 * images of the bundled icons, the mood face sets, the calendar text styles and the raw GIFs.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceNamesTest {
    /**
     * Skins are numbered 0 to SKINS - 1, that is 0 to 16.
     */
    private static final int SKINS = 17;
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();
    /**
     * JUnit builds a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> missing = new ArrayList<>();

    @Test
    public void skinFamiliesResolveForEverySkin() {
        String[] drawables = {"block_add_", "block_order_box_", "block_sel_box_", "box_view_font_", "btn_filter_",
                "cal_filter_", "card_view_border_", "card_view_cal_diary_", "card_view_cal_diary_red_", "card_view_calendar_",
                "card_view_normal_", "card_view_plus_btn_", "diary_detail_date_", "diary_top_1_", "diary_top_2_",
                "diary_top_3_", "icon_1_", "icon_2_", "icon_3_", "icon_4_", "item_bg_on_", "item_bg_outline_", "linebg_",
                "radio_sel_", "round_btn_", "save_btn_", "tab_selector_color_"};
        String[] colors = {"bg_", "title_top_", "title_sub_", "tab_bg_", "gray_tab_", "skin_bg_", "main_cal_week_",
                "diary_box_", "icon_1_", "icon_2_", "icon_3_", "icon_4_", "achieve_1_", "achieve_2_", "achieve_3_",
                "achieve_4_", "achieve_5_"};
        // Each skin needs 27 drawables, 17 colours, 2 mipmaps, 44 styles and 20 mood resources,
        // 110 names in all; 17 skins plus the 42 names after this loop give 1912 lookups. Each
        // name is a prefix plus the skin number, for example bg_3 for colour prefix bg_ and skin
        // 3.
        for (int s = 0; s < SKINS; s++) {
            for (String prefix : drawables) {
                need(prefix + s, "drawable");
            }
            for (String prefix : colors) {
                need(prefix + s, "color");
            }
            need("filter_icon_others_" + s, "mipmap");
            need("sleepclock_" + s, "mipmap");
            // Font indexes run from 0 to 21, 22 fonts, and each has a date style and a week style
            // per skin, for example CalDateText5_3.
            for (int font = 0; font <= 21; font++) {
                need("CalDateText" + font + "_" + s, "style");
                need("CalWeekText" + font + "_" + s, "style");
            }
            for (int mood = 1; mood <= 5; mood++) {
                need("face_act_" + mood + "_" + s, "mipmap");
                need("c_face_act_" + mood + "_" + s, "mipmap");
                need("g_face_act_" + mood + "_" + s, "mipmap");
                need("gif_face_act_" + mood + "_" + s, "raw");
            }
        }
        // These do not vary by skin: dark_icon_1 to 4, goal_color_ and goal_ing_color_ 1 to 16,
        // sleep_buble_1 to 5 and the spinner GIF.
        for (int c = 1; c <= 4; c++) {
            need("dark_icon_" + c, "drawable");
        }
        for (int g = 1; g <= 16; g++) {
            need("goal_color_" + g, "drawable");
            need("goal_ing_color_" + g, "drawable");
        }
        for (int q = 1; q <= 5; q++) {
            need("sleep_buble_" + q, "mipmap");
        }
        need("spinner", "raw");
        assertNoneMissing();
    }

    @Test
    public void bundledIconsHaveTheirThreeImages() throws Exception {
        DatabaseCopier copier = new DatabaseCopier(context, res);
        // This is the same copy and table step as a first start, so getAllIcons reads the bundled
        // rows.
        copier.copyDatabase(context.getDatabasePath("bokgi.sqlite"));
        RecordDbHelper helper = new RecordDbHelper(context);
        copier.createTables(helper);
        ArrayList<IconItem> icons = helper.getAllIcons();
        // Without this check, an empty icon list would pass the loop with nothing checked.
        assertTrue(icons.size() > 0);
        for (IconItem icon : icons) {
            // Each icon number needs three images, for example icon_740, b_icon_740 and c_icon_740
            // for imageNum 740.
            need("icon_" + icon.imageNum, "mipmap");
            need("b_icon_" + icon.imageNum, "mipmap");
            need("c_icon_" + icon.imageNum, "mipmap");
        }
        assertNoneMissing();
    }

    /** The size strings are parsed as numbers wherever a font index picks them. */
    @Test
    public void fontSizeStringsParseForEveryFont() {
        for (int font = 0; font <= 21; font++) {
            for (String prefix : new String[] {"font_size_", "font_size_diary_"}) {
                String value = context.getString(AppUtils.getStringRes(prefix, font));
                try {
                    // Values such as 14 or 14.5 parse; one with a unit, such as 14sp, throws and
                    // is recorded with its text.
                    Float.parseFloat(value);
                } catch (NumberFormatException e) {
                    missing.add(prefix + font + " = \"" + value + "\" (not a number)");
                }
            }
        }
        assertNoneMissing();
    }

    private void need(String name, String type) {
        // getIdentifier returns 0 for a name it cannot find.
        if (res.getIdentifier(name, type, context.getPackageName()) == 0) {
            missing.add(type + "/" + name);
        }
    }

    private void assertNoneMissing() {
        // The message gives the count and lists every unresolved type/name pair.
        assertTrue(missing.size() + " name(s) do not resolve: " + missing, missing.isEmpty());
    }
}
