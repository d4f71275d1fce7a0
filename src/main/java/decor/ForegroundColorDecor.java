package decor;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import ec.b_2;
import ec.i_2;
import ec.j_2;

public class ForegroundColorDecor implements i_2 {

    public b_2 tag = b_2.d();
    public String color;
    @Override
    public boolean a(b_2 state) {
        return tag!=null && state.equals(tag);
    }

    /**
     * color must be set first. Color.parseColor throws on a null or unparseable string.
     */
    @Override
    public void b(j_2 l) {
        l.a(new ForegroundColorSpan(Color.parseColor(color)));
    }
}
