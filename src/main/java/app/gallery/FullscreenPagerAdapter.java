/*
 * Pages through a list of image strings in a ViewPager, one full-screen zoomable image per page.
 * Each page is inflated when the pager asks for it, and Glide loads its image with a placeholder
 * icon and no fade. The page's root view serves as the page key, so isViewFromObject and
 * destroyItem can match it and remove it.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import solneza.birthdaycakephotoframe.R;
import solneza.birthdaycakephotoframe.view.TouchImageView;

import java.util.ArrayList;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

public class FullscreenPagerAdapter extends PagerAdapter {
    private Activity activity;
    private ArrayList<String> images;
    private LayoutInflater inflater;

    public FullscreenPagerAdapter(Activity activity, ArrayList<String> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page keys are the inflated root views, so a page matches its key only by identity; the
        // cast expects a RelativeLayout root.
        return view == ((RelativeLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // The inflater is fetched again for each page rather than once in the constructor.
        this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = this.inflater.inflate(R.layout.layout_fullscreen_image, container, false);
        TouchImageView imgShare = (TouchImageView) viewLayout.findViewById(R.id.imgDisplay);
        Button btnShare = (Button) viewLayout.findViewById(R.id.btnShareFull);
        DrawableRequestBuilder<String> fullTask = Glide.with(this.activity).load(this.images.get(position)).dontAnimate();
        fullTask.placeholder(R.drawable.icon);
        fullTask.into(imgShare);
        ((ViewPager) container).addView(viewLayout);
        return viewLayout;
    }

    @Override
    public int getCount() {
        return this.images.size();
    }
}
