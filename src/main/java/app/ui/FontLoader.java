/*
 * Maps an integer font index to a Typeface. Index 0 and indexes 2 through 21 load bundled font
 * resources through ResourcesCompat. Index 1, or any index outside 0 to 21, gives the platform's
 * default normal typeface. A missing font resource is caught and also falls back to that default.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import kr.co.brivitia.bokgi.R;

public class FontLoader {
    public static Typeface loadTypeface(Context context, int idx) {
        // The default is set first, so an index with no matching branch, such as a negative number
        // or any value above 21, returns it.
        Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        try {
            // The chain itself is the index-to-font table, so changing a number here changes which
            // font every caller passing that index receives.
            if(idx == 0)        typeface = ResourcesCompat.getFont(context, R.font.dearpistachio);
            else if(idx == 1)   typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            else if(idx == 2)   typeface = ResourcesCompat.getFont(context, R.font.single_day);
            else if(idx == 3)   typeface = ResourcesCompat.getFont(context, R.font.poor_story);
            else if(idx == 4)   typeface = ResourcesCompat.getFont(context, R.font.cute_font);
            else if(idx == 5)   typeface = ResourcesCompat.getFont(context, R.font.gaegu_bold);
            else if(idx == 6)   typeface = ResourcesCompat.getFont(context, R.font.gamja_flower);
            else if(idx == 7)   typeface = ResourcesCompat.getFont(context, R.font.gugi);
            else if(idx == 8)   typeface = ResourcesCompat.getFont(context, R.font.nanum_brush_script);
            else if(idx == 9)   typeface = ResourcesCompat.getFont(context, R.font.hi_melody);
            else if(idx == 10)  typeface = ResourcesCompat.getFont(context, R.font.nanum_pen_script);
            else if(idx == 11)  typeface = ResourcesCompat.getFont(context, R.font.nanum_gothic);
            else if(idx == 12)  typeface = ResourcesCompat.getFont(context, R.font.nanum_myeongjo);
            else if(idx == 13)  typeface = ResourcesCompat.getFont(context, R.font.jua);
            else if(idx == 14)  typeface = ResourcesCompat.getFont(context, R.font.dokdo);
            else if(idx == 15)  typeface = ResourcesCompat.getFont(context, R.font.ibm_plex_sans_thin);
            else if(idx == 16)  typeface = ResourcesCompat.getFont(context, R.font.song_myung);
            else if(idx == 17)  typeface = ResourcesCompat.getFont(context, R.font.stylish);
            else if(idx == 18)  typeface = ResourcesCompat.getFont(context, R.font.east_sea_dokdo);
            else if(idx == 19)  typeface = ResourcesCompat.getFont(context, R.font.black_and_white_picture);
            else if(idx == 20)  typeface = ResourcesCompat.getFont(context, R.font.black_han_sans);
            else if(idx == 21)  typeface = ResourcesCompat.getFont(context, R.font.nanumneu);
        } catch (Resources.NotFoundException e) {
            // A NotFoundException from getFont ends up here and restores the default, so a missing
            // font gives the plain typeface instead of an exception.
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        }
        return typeface;
    }
}
