/*
 * Builds the start screen. Start marks that the frame list should show its interstitial and opens
 * that list, and My creations opens the saved-image grid. A list below shows more-apps entries
 * read from a JSON array in assets, and each entry opens its link when tapped. The entries are
 * parsed into moreApps before the adapter is made, and the tap handler reads the same list by
 * position.
 */
package solneza.birthdaycakephotoframe.start;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import app.gallery.AdsAdapter;

import solneza.birthdaycakephotoframe.FrameData;
import solneza.birthdaycakephotoframe.Miss_FrameLIstActivity;
import solneza.birthdaycakephotoframe.MyCreationsActivity;
import solneza.birthdaycakephotoframe.R;

/**
 * The start screen: Start, My creations and the more-apps list read from assets/more_apps.json.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private Button startButton;
    private Button creationsButton;
    private RecyclerView moreAppsView;
    private ArrayList<ImageItem> moreApps = new ArrayList<>();

    /**
     * True only when there is an active network and it is connected; with no active network,
     * getActiveNetworkInfo returns null.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        startButton = (Button) findViewById(R.id.btnStart);
        creationsButton = (Button) findViewById(R.id.btnMyCreations);
        startButton.setOnClickListener(this);
        creationsButton.setOnClickListener(this);

        loadMoreApps();
        moreAppsView = (RecyclerView) findViewById(R.id.recyclerMoreApps);
        moreAppsView.setLayoutManager(new LinearLayoutManager(this));
        moreAppsView.setAdapter(new AdsAdapter(this, moreApps, new AdsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The link is handed to whatever app can view it; a web address, for example,
                // opens in a browser.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreApps.get(position).getLink())));
            }
        }));
    }

//    Reads the more-apps entries from the data file in assets; a failed read leaves the list empty
    private void loadMoreApps() {
        try {
            InputStream in = getAssets().open("more_apps.json");
            // The \A delimiter makes next return the whole stream as one token; an empty file
            // throws here, and the exception is caught below.
            JSONArray apps = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                // Each object needs name, icon and link strings; a missing key throws and stops
                // the loop, but entries added before it stay in the list.
                moreApps.add(new ImageItem(app.getString("name"), app.getString("icon"), app.getString("link")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The two buttons are told apart by identity against the stored fields.
        if (v == startButton) {
            FrameData.showAd = true;
            startActivity(new Intent(this, Miss_FrameLIstActivity.class));
        } else if (v == creationsButton) {
            startActivity(new Intent(this, MyCreationsActivity.class));
        }
    }
}
