package decor;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import ec.b_2;
import ec.i_2;
import ec.j_2;

public class BoldColorDecor implements i_2 {

    public b_2 tag = b_2.d();
    public String color;
    /**
     * Compares the state with b_2.d(), not with the tag field. tag only has to be non-null.
     */
    @Override
    public boolean a(b_2 state) {
        return tag!=null && state.equals(b_2.d());
    }

    /**
     * color must be set first, or Color.parseColor throws.
     */
    @Override
    public void b(j_2 l) {
        l.a(new StyleSpan(Typeface.BOLD));
        l.a(new ForegroundColorSpan(Color.parseColor(color)));
    }
}
