/*
 * Adapter that shows one image per drawable resource id from the given list, with positions used
 * as item ids.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import solneza.birthdaycakephotoframe.R;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    ArrayList<Integer> stickers;

    public StickerAdapter(Context context, ArrayList<Integer> stickers) {
        this.context = context;
        this.stickers = stickers;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.stickers.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed resource id, not a view or a drawable.
        return this.stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // A recycled view is reused as it is and only its image is replaced; a new one is inflated
        // only when none is passed in.
        if (convertView == null) {
            view = this.inflater.inflate(R.layout.sticker_item, null);
        } else {
            view = convertView;
        }
        ((ImageView) view.findViewById(R.id.img_editing)).setImageResource(this.stickers.get(position).intValue());
        return view;
    }
}
