/*
 * Adapter over a list of drawable resource ids, each shown as a frame image that Glide loads into
 * a square sized from the screen. Item ids are just positions, and getItem returns the boxed
 * resource id.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import solneza.birthdaycakephotoframe.R;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class FrameAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<Integer> frames;
    private LayoutInflater inflater;

    public FrameAdapter(Activity activity, ArrayList<Integer> frames) {
        this.activity = activity;
        this.frames = frames;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.frames.size();
    }

    @Override
    public Object getItem(int pos) {
        return this.frames.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    // Each frame is shown as a square half the screen width.
    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        View itemView = this.inflater.inflate(R.layout.frame_item, null);
        DisplayMetrics dm = new DisplayMetrics();
        // Screen width is read on each call, so the size follows the current display; for example,
        // a 1080-pixel-wide screen gives 540 by 540.
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        ImageView img = (ImageView) itemView.findViewById(R.id.img_frm);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width / 2, width / 2);
        // Margins are raw pixels, not density-scaled: 5 on the left and 3 on the other sides.
        params.setMargins(5, 3, 3, 3);
        img.setLayoutParams(params);
        Glide.with(this.activity).load(this.frames.get(pos)).into(img);
        return itemView;
    }
}
