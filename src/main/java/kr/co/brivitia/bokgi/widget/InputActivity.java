/*
 * Screen with one text field and a submit button; pressing the button returns the typed text to
 * the calling activity and closes the screen.
 */
package kr.co.brivitia.bokgi.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import kr.co.brivitia.bokgi.R;

public class InputActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);

        EditText editText = findViewById(R.id.input_field);
        Button submitButton = findViewById(R.id.submit_button);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field still returns RESULT_OK, with an empty string; leaving the screen
                // with Back returns the default canceled result and no data.
                String input = editText.getText().toString();
                Intent resultIntent = new Intent();
                resultIntent.putExtra("input_value", input); // 결과 데이터를 첨부
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });
    }
}
