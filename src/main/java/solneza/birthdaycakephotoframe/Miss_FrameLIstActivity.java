/*
 * Shows the frame drawables in a grid and records the tapped position in FrameData.frameIndex.
 * When started for a result, it just returns. When started normally, it opens the editor, first
 * showing the interstitial if FrameData.showAd is set and the ad has loaded; in that case the ad's
 * close callback opens the editor.
 */
package solneza.birthdaycakephotoframe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import app.gallery.FrameAdapter;

/**
 * The grid of frames. Opened from home, a tap opens the editor on the frame (after the
 * interstitial when FrameData.showAd is set); opened by the editor, a tap returns the frame to it.
 */
public class Miss_FrameLIstActivity extends AppCompatActivity {
    /**
     * Static and filled once per process by the initializer below; grid positions and
     * FrameData.frameIndex both index into this list.
     */
    public static ArrayList<Integer> frameResIds = new ArrayList<>();

    static {
        frameResIds.add(R.drawable.frame_1);
        frameResIds.add(R.drawable.frame_2);
        frameResIds.add(R.drawable.frame_3);
        frameResIds.add(R.drawable.frame_4);
    }

    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_list);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_Interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                openEditor();
            }
        });
        // Loading starts as the screen opens, so the ad may be ready by the time a frame is
        // tapped.
        interstitialAd.loadAd(new AdRequest.Builder().build());

        GridView gridFrames = (GridView) findViewById(R.id.gridFrames);
        gridFrames.setAdapter(new FrameAdapter(this, frameResIds));
        gridFrames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FrameData.frameIndex = position;
                // Non-null only when the caller used startActivityForResult; the chosen index
                // travels back through FrameData.frameIndex, not through the result intent.
                if (getCallingActivity() != null) {
                    setResult(RESULT_OK);
                    finish();
                } else if (FrameData.showAd && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    openEditor();
                }
            }
        });
    }

    private void openEditor() {
        startActivity(new Intent(Miss_FrameLIstActivity.this, Miss_EditFrameActivity.class));
        // Finishing takes the list off the back stack, so Back from the editor does not return
        // here.
        finish();
    }
}
