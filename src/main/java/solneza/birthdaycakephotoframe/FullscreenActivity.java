/*
 * Opens a swipeable full-screen pager over the image paths passed in the intent and starts it at
 * the passed position.
 */
package solneza.birthdaycakephotoframe;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.gallery.FullscreenPagerAdapter;

/**
 * Full-screen pager over the creations, opened at the tapped one ("paths", "position" extras).
 */
public class FullscreenActivity extends AppCompatActivity {
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new FullscreenPagerAdapter(this, getIntent().getStringArrayListExtra("paths")));
        // Without a "position" extra the pager opens at the first image.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
