/*
 * Displays the image file whose path arrives in the intent, and offers a Home button that closes
 * this screen with a result the caller can check to finish itself.
 */
package solneza.birthdaycakephotoframe;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the saved image (extra "_url"); Home tells the editor to finish too ("ToHome").
 */
public class ImageSaveFinalFrameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);

        ImageView imgFinal = (ImageView) findViewById(R.id.imgFinal);
        // BitmapFactory.decodeFile returns null for a missing or unreadable file, and the view
        // then shows no image.
        imgFinal.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("_url")));

        Button btnHome = (Button) findViewById(R.id.btnHome);
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Leaving with Back sends no data, so only Home sets this flag.
                intent.putExtra("ToHome", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
