/*
 * Opens one diary entry in an editor: the launching intent supplies a date string, the existing
 * text, a call type and a skin index, which fill the title and the EditText. The rest of onCreate
 * styles the screen from default shared preferences (font face, font size, dark mode) and from the
 * skin index. The close and save buttons get two different listener classes, each built with this
 * activity and an integer code. Because callType and editText are public, anything holding this
 * activity can read them.
 */
package kr.co.brivitia.bokgi.diary;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.stats.ActionClickListener;
import app.stats.SwitchClickListener;
import app.support.AppUtils;
import app.ui.FontLoader;
import kr.co.brivitia.bokgi.R;

public class TextActivity extends AppCompatActivity {

    /**
     * Fallback for the "CallType" extra when the intent does not carry it.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Starts as 0 from the constructor, then onCreate overwrites it with the intent's "CallType"
     * extra.
     */
    public int callType;
    /**
     * Null until onCreate binds it to the layout's textEdit view.
     */
    public EditText editText;

    /**
     * The framework creates activities through a no-argument constructor, so this one must stay
     * parameterless.
     */
    public TextActivity(){
        //기본생성자를 만들어준다.
        this.callType = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        // 전체 설정값 로드
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        Intent secondIntent = getIntent();
        // The intent must carry extras, because getExtras returns null when there are none and the
        // next line would then fail. A missing "dateStr" or "text" key gives null, and setting a
        // TextView's text to null shows an empty string.
        Bundle extras  = secondIntent.getExtras();
        String dateStr = (String)extras.get("dateStr");
        String text = (String)extras.get("text");
        this.callType = secondIntent.getIntExtra("CallType", DEFAULT_VALUE);
        // Defaults to skin 0. The switches below only handle 0 through 8, so any other index keeps
        // the EditText's default cursor and background.
        int skinIdx = secondIntent.getIntExtra("skinIdx", 0);

        ImageButton close_btn = findViewById(R.id.text_close_btn);
        close_btn.setOnClickListener(new ActionClickListener(this,5));

        ImageButton save_btn = findViewById(R.id.text_save_btn);
        save_btn.setOnClickListener(new SwitchClickListener(this,4));

        TextView title_text = findViewById(R.id.text_title_text);
        title_text.setText(dateStr);

        editText = findViewById(R.id.textEdit);
        editText.setText(text);
        // fontIdx is read again below with the same default, so the typeface and the size base
        // always follow the same index.
        editText.setTypeface(FontLoader.loadTypeface(getBaseContext(),pref.getInt("fontIdx", 0)));
        // Defaults to scale 1, which falls on the subtracting side of the size rule below.
        int fontScale = pref.getInt("fontSize", 1);

        if (pref.getInt("fontIdx", 0) == 0) {
            // Size in dp: scales of 3 and up add the scale to the base size, and lower
            // scales subtract it. With a base of 16, scale 1 gives 15 and scale 4 gives 20. The
            // jump happens between 2 (base minus 2) and 3 (base plus 3).
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (fontScale >= 3 ? Float.parseFloat(getString(R.string.font_size_diary_0)) + fontScale : Float.parseFloat(getString(R.string.font_size_diary_0)) - fontScale));
        } else {
            // Any non-zero font index takes its base from a second string resource but uses the
            // same rule, so scale 3 gives that base plus 3.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (fontScale >= 3 ? Float.parseFloat(getString(R.string.font_size_diary_1)) + fontScale : Float.parseFloat(getString(R.string.font_size_diary_1)) - fontScale));
        }

        // Focus has to land on editText before the keyboard is forced open, so that typing goes
        // into the entry straight away.
        editText.requestFocus();             //포커스 지정
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        ConstraintLayout bgbox = findViewById(R.id.text_bg);

        // This looks up the save button's id again, so the tints below land on the close button
        // and the save button.
        ImageButton text_close_btn = findViewById(R.id.text_save_btn);

        // Uses the same colour as the background chosen below, so the status bar blends into the
        // screen in both modes.
        getWindow().setStatusBarColor(pref.getBoolean("darkMode", false) ? ContextCompat.getColor(this, R.color.dark_bg) : AppUtils.getColorId(this, skinIdx, "bg_"));

        // Dark mode uses fixed dark colour resources and ignores skinIdx. Light mode asks AppUtils
        // for the colour with the given prefix for the current skin.
        if(pref.getBoolean("darkMode", false)) {
            bgbox.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
            close_btn.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            text_close_btn.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));

            editText.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            title_text.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
        } else {
            bgbox.setBackgroundColor(AppUtils.getColorId(this, skinIdx, "bg_"));
            close_btn.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
            text_close_btn.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));

            editText.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            title_text.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
        }

        // 커서 색상 변경
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Each case pairs the cursor drawable and the border drawable that carry the same
            // suffix as the skin index.
            switch(skinIdx) {
                case 0:
                    editText.setTextCursorDrawable(getResources().getDrawable(R.drawable.cursor_title_0, null));
                    editText.setBackground(getResources().getDrawable(R.drawable.diary_border_0, null));
                    break;
                case 1:
                    editText.setTextCursorDrawable(getResources().getDrawable(R.drawable.cursor_title_1, null));
                    editText.setBackground(getResources().getDrawable(R.drawable.diary_border_1, null));
                    break;
                case 2:
                    editText.setTextCursorDrawable(getResources().getDrawable(R.drawable.cursor_title_2, null));
                    editText.setBackground(getResources().getDrawable(R.drawable.diary_border_2, null));
                    break;
                case 3:
                    editText.setTextCursorDrawable(getResources().getDrawable(R.drawable.cursor_title_3, null));
                    editText.setBackground(getResources().getDrawable(R.drawable.diary_border_3, null));
                    break;
                case 4:
                    editText.setTextCursorDrawable(getResources().getDrawable(R.drawable.cursor_title_4, null));
                    editText.setBackground(getResources().getDrawable(R.drawable.diary_border_4, null));
                    break;
                case 5:
                    editText.setTextCursorDrawable(getResources().getDrawable(R.drawable.cursor_title_5, null));
                    editText.setBackground(getResources().getDrawable(R.drawable.diary_border_5, null));
                    break;
                case 6:
                    editText.setTextCursorDrawable(getResources().getDrawable(R.drawable.cursor_title_6, null));
                    editText.setBackground(getResources().getDrawable(R.drawable.diary_border_6, null));
                    break;
                case 7:
                    editText.setTextCursorDrawable(getResources().getDrawable(R.drawable.cursor_title_7, null));
                    editText.setBackground(getResources().getDrawable(R.drawable.diary_border_7, null));
                    break;
                case 8:
                    editText.setTextCursorDrawable(getResources().getDrawable(R.drawable.cursor_title_8, null));
                    editText.setBackground(getResources().getDrawable(R.drawable.diary_border_8, null));
                    break;
            }
        } else {
            // Same border mapping as above, without the cursor.
            switch(skinIdx) {
                case 0:
                    editText.setBackground(getResources().getDrawable(R.drawable.diary_border_0, null));
                    break;
                case 1:
                    editText.setBackground(getResources().getDrawable(R.drawable.diary_border_1, null));
                    break;
                case 2:
                    editText.setBackground(getResources().getDrawable(R.drawable.diary_border_2, null));
                    break;
                case 3:
                    editText.setBackground(getResources().getDrawable(R.drawable.diary_border_3, null));
                    break;
                case 4:
                    editText.setBackground(getResources().getDrawable(R.drawable.diary_border_4, null));
                    break;
                case 5:
                    editText.setBackground(getResources().getDrawable(R.drawable.diary_border_5, null));
                    break;
                case 6:
                    editText.setBackground(getResources().getDrawable(R.drawable.diary_border_6, null));
                    break;
                case 7:
                    editText.setBackground(getResources().getDrawable(R.drawable.diary_border_7, null));
                    break;
                case 8:
                    editText.setBackground(getResources().getDrawable(R.drawable.diary_border_8, null));
                    break;
            }
        }
    }
}
