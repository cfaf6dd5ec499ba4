/*
 * Lists the .jpg and .jpeg files in the app-named folder of external storage, sorts their paths in
 * reverse order and shows them in a grid. A tap opens FullscreenActivity with the whole path list
 * and the tapped position, so the pager can swipe through every creation in the same order.
 */
package solneza.birthdaycakephotoframe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.gallery.CreationsAdapter;

/**
 * Grid of the JPEGs the editor saved under external storage/app name, newest first.
 */
public class MyCreationsActivity extends AppCompatActivity {
    private GridView gridView;
    private ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creations);
        // The list is filled before the adapter is made, so the grid is built with every path.
        loadCreations();
        gridView = (GridView) findViewById(R.id.gridCreations);
        gridView.setAdapter(new CreationsAdapter(this, R.layout.grid_mycreation_gridadpater, paths));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyCreationsActivity.this, FullscreenActivity.class);
                intent.putStringArrayListExtra("paths", paths);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

//    File names are save timestamps (yyyyMMdd_HHmmss), so descending name order is newest first
    private void loadCreations() {
        File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
        // listFiles returns null when the folder does not exist or cannot be read, and the grid
        // then stays empty.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Lower-casing makes ".JPG" and ".Jpeg" match too; any other file is ignored.
            String name = file.getName().toLowerCase();
            if (name.endsWith(".jpeg") || name.endsWith(".jpg")) {
                paths.add(file.getAbsolutePath());
            }
        }
        Collections.sort(paths, Collections.reverseOrder());
    }
}
