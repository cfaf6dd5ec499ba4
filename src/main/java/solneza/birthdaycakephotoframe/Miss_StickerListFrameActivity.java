/*
 * Lists four sticker drawables in a grid, and on a tap finishes with RESULT_OK and the tapped
 * sticker's drawable resource id in the "stickerID" extra.
 */
package solneza.birthdaycakephotoframe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.gallery.StickerAdapter;

/**
 * The grid of stickers; a tap returns the sticker's drawable id to the editor as "stickerID".
 */
public class Miss_StickerListFrameActivity extends AppCompatActivity {
    /**
     * Filled in onCreate in grid order, so an item's position is its index here.
     */
    ArrayList<Integer> stickers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_list);

        stickers.add(R.drawable.sticker_1);
        stickers.add(R.drawable.sticker_2);
        stickers.add(R.drawable.sticker_3);
        stickers.add(R.drawable.sticker_4);

        GridView gridStickers = (GridView) findViewById(R.id.gridStickers);
        gridStickers.setAdapter(new StickerAdapter(this, stickers));
        gridStickers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // intValue unboxes the id so the extra is stored as an int, which the receiver
                // must read with getIntExtra.
                intent.putExtra("stickerID", stickers.get(position).intValue());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
