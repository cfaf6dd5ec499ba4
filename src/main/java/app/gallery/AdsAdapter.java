/*
 * Binds a list of ImageItem entries to RecyclerView rows that show a name and an icon loaded by
 * Glide, and reports row taps to the caller's listener by position. The list and listener come in
 * through the constructor and are kept as the same references the caller holds.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import solneza.birthdaycakephotoframe.R;
import solneza.birthdaycakephotoframe.start.ImageItem;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.AdsViewHolder> {
    Context context;
    private ArrayList<ImageItem> items;
    OnItemClickListener listener;

    /**
     * Receives the adapter position of a tapped row; no item object is passed.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class AdsViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        public AdsViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.imgIcon);
            this.title = (TextView) view.findViewById(R.id.txtName);
        }
    }

    public AdsAdapter(Context context, ArrayList<ImageItem> items, OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public AdsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        return new AdsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(AdsViewHolder holder, final int position) {
        holder.title.setText(this.items.get(position).getName());
        Glide.with(this.context).load(this.items.get(position).getIcon()).into(holder.icon);
        // A new click listener is set on each bind, so it reports the position just bound and not
        // one from an earlier use of the recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsAdapter.this.listener.onItemClick(position);
            }
        });
    }

    // Shows at most 15 entries.
    @Override
    public int getItemCount() {
        if (this.items.size() > 15) {
            return 15;
        }
        return this.items.size();
    }
}
