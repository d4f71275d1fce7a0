package decor;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import ec.b_2;
import ec.i_2;
import ec.j_2;

import kr.co.brivitia.bokgi.R;

public class SelectorDrawableDecor implements i_2 {

    public final Drawable icon;
    public SelectorDrawableDecor(Activity activity){
        icon = activity.getResources().getDrawable(R.drawable.deco_selector, null);
    }

    /**
     * Matches every state, so b runs for all of them.
     */
    @Override
    public boolean a(b_2 state) {
        return true;
    }

    /**
     * Throws rather than passing on a null drawable.
     */
    @Override
    public void b(j_2 l) {
        if(icon==null)
            throw new IllegalArgumentException("Cannot be null");

        // selection drawable, marked as decorated
        l.c = this.icon;
        l.a = true;
    }
}
