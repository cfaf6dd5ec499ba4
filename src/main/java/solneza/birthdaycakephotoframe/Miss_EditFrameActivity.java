/*
 * Runs the photo frame editor. A photo picked from the gallery is shown under a frame image inside
 * a FrameLayout and gets a MultiTouchListener; the user can flip, rotate and tint it, add image
 * and text stickers on top, and save the composed layout as a JPEG. onClick handles the toolbar
 * buttons: it shows at most one of five slider panels, or it starts a child activity whose answer
 * returns through onActivityResult by request code. Saving first hides sticker handles.
 * ImageSaveTask then crops the layout's drawing cache to its non-transparent area on the UI thread
 * and writes it on a background thread, and the save dialog, an optional interstitial ad and the
 * final screen follow in that order. The loaded photo is shared through FrameData.image and the
 * frame choice through FrameData.frameIndex, while rewarded video ad callbacks switch the
 * watermark layout on and off.
 */
package solneza.birthdaycakephotoframe;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import colorpicker.ColorMode;
import colorpicker.ColorPickerDialog;
import colorpicker.ColorSelectListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import solneza.birthdaycakephotoframe.multitouch.MultiTouchListener;
import solneza.birthdaycakephotoframe.start.MainActivity;

import imageloader.ImageLoader;
import imageloader.ImageRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import app.ads.RewardItem;
import app.ads.RewardedAd;
import app.ads.RewardedVideoAdListener;

import sticker.ImageStickerView;
import sticker.StickerView;
import sticker.TextStickerView;

import textdialog.TextDialog;

import util.RealPathUtil;

public class Miss_EditFrameActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Counts rotate taps and is reset to zero in onCreate; the applied angle itself is read back
     * from mainImage's rotation, not from this counter.
     */
    int rotationCount;
    /**
     * Filled by trimBitmap in ImageSaveTask.onPreExecute and compressed in doInBackground, which
     * AsyncTask only starts after onPreExecute has returned.
     */
    Bitmap savedBitmap;
    ImageView errorImage;
    CardView progressCard;
    ImageView savedImageView;
    CardView savedCard;
    RelativeLayout watermarkLayout;
    Dialog saveDialog;
    Button saveButton;
    /**
     * Absolute path of the last JPEG written, or null after a failed write; the save button and
     * the interstitial's onAdClosed both pass it to the final screen as "_url".
     */
    String savedFilePath;
    Dialog internetDialog;
    InterstitialAd interstitialAd;
    private LinearLayout stickerButtonLayout;
    private LinearLayout textButtonLayout;
    private LinearLayout cameraLayout;
    private LinearLayout galleryLayout;
    private LinearLayout flipLayout;

    private LinearLayout doneLayout;
    LinearLayout mainLayout;

    private LinearLayout rotateLayout;
    private LinearLayout contrastLayout;
    private LinearLayout brightnessLayout;
    private LinearLayout colorFilterLayout;
    private LinearLayout colorFilter1Layout;

    private LinearLayout opacityLayout;
    private FrameLayout frameLayout;
    private ImageView mainImage;
    private ImageView frameImage;

    /**
     * Request codes for child activities; onActivityResult switches on them together with the
     * literal 20 used for the final screen, so all of them must stay distinct.
     */
    private static final int SELECT_PICTURE = 6;
    private static final int ADD_STICKER = 3;
    private static final int ADD_FRAME = 2;
    private Bundle extras;

//    Sticker related variables
    private ImageStickerView stickerView;
    private int stickerResId;
    private int stickerViewId;

//    Text related variables
    private int textViewId;

    /**
     * Raw path returned by RealPathUtil for the last gallery pick; the "file:/" prefix is stripped
     * only from the copy passed to loadImage, not from this field.
     */
    public static String savedImagePath;

//    Crops the rendered frame to the bounds of its non-transparent pixels
    private Bitmap trimBitmap() {
        // Renders the whole frame layout (photo, frame, stickers, texts and watermark) into one
        // bitmap, then shrinks it to the smallest rectangle that holds every non-transparent
        // pixel.
        String TAG = "Trimed bitmap";
        // The drawing cache has to be enabled before getDrawingCache can return a rendering of the
        // layout; it is disabled again once a bitmap has been made from it.
        frameLayout.setDrawingCacheEnabled(true);
        Bitmap sourceBitmap = Bitmap.createBitmap(frameLayout.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sourceBitmap.setConfig(Bitmap.Config.ARGB_8888);
        }
        frameLayout.setDrawingCacheEnabled(false);

        int imgHeight = sourceBitmap.getHeight();
        int imgWidth  = sourceBitmap.getWidth();

        // Margins measured from each edge
        int topMargin = imgHeight, bottomMargin = imgHeight, leftMargin = imgWidth, rightMargin = imgWidth;

        // Checks every pixel column by column, so the cost grows with width times height and all
        // of it runs on the UI thread. For a 100x80 bitmap whose opaque pixels fill columns 10..89
        // and rows 5..74, left=10, right=100-1-89=10, top=5 and bottom=80-1-74=5.
        for (int i = 0; i < imgWidth; i++) {
            for (int j = 0; j < imgHeight; j++) {
                if (sourceBitmap.getPixel(i, j) != Color.TRANSPARENT) {
                    if (i < leftMargin) {
                        leftMargin = i;
                    }
                    if (imgWidth - 1 - i < rightMargin) {
                        rightMargin = imgWidth - 1 - i;
                    }
                    if (j < topMargin) {
                        topMargin = j;
                    }
                    if (imgHeight - 1 - j < bottomMargin) {
                        bottomMargin = imgHeight - 1 - j;
                    }
                }
            }
        }

        Log.d(TAG, "left:"+leftMargin+" right:"+rightMargin+" top:"+topMargin+" bottom:"+bottomMargin);

        // The crop size is the full size minus both margins; in the 100x80 example the result
        // starts at (10,5) and is 100-10-10=80 wide and 80-5-5=70 high.
        sourceBitmap = Bitmap.createBitmap(
                sourceBitmap,
                leftMargin, topMargin,
                imgWidth - leftMargin - rightMargin, imgHeight - topMargin - bottomMargin
        );
        return sourceBitmap;

    }

    private static final int F_VERTICAL = 1;
    private static final int F_HORIZONTAL = 2;

    /**
     * Returns a new mirrored bitmap and leaves source as it is. F_VERTICAL negates y and
     * F_HORIZONTAL negates x. Any other type returns null, so callers must pass one of the two
     * constants.
     */
    public static Bitmap flipBitmap(Bitmap source, int type) {
        Matrix matrix = new Matrix();
        switch (type) {
            case F_VERTICAL:
                matrix.preScale(1.0f, -1.0f);
                break;
            case F_HORIZONTAL:
                matrix.preScale(-1.0f, 1.0f);
                break;
            default:
                return null;
        }

        // Applies the matrix over the full source rectangle, with filtering turned on, so the
        // output has the same width and height as the input.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private int flipCount;
    private AdView adBanner;
    private RewardedAd rewardedAd;
    /**
     * IDs of every sticker and text view added to frameLayout; hideControlItems looks each one up
     * again by ID to hide its handles.
     */
    ArrayList<Integer> viewIds = new ArrayList<>();

    private void initAds(){
        // Registers the rewarded-ad listener before the first load request, so the callbacks are
        // already in place when the load finishes.
        MobileAds.initialize(Miss_EditFrameActivity.this, getString(R.string.admob_app_id));
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // A loaded rewarded ad makes the watermark visible, so the option to remove it
                // only appears once a video can actually be shown.
                watermarkLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // If the ad closes while the watermark is still visible, onRewarded never hid it,
                // so another video is requested for the next attempt.
                if (watermarkLayout.getVisibility()==View.VISIBLE){
                    loadRewardedVideo();
                }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // Earning the reward hides the watermark; because the saved image is a rendering
                // of the layout, later saves no longer include it.
                watermarkLayout.setVisibility(View.GONE);
                Toast.makeText(Miss_EditFrameActivity.this, "Congrats ! Watermark Removed", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });

        loadRewardedVideo();

    }

    private void loadRewardedVideo(){
        // Skips the request when an ad is already loaded, so repeated calls from the dialog or
        // from onRewardedVideoAdClosed do not stack up loads.
        if (!rewardedAd.isLoaded())
            rewardedAd.loadAd(getString(R.string.ad_reward_id),
                    new AdRequest.Builder().build());
    }

//    Open gallery using Intent
    private void openGallery(){
        // The chosen image returns through onActivityResult under SELECT_PICTURE, where it is
        // resolved to a file path and loaded into mainImage.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                SELECT_PICTURE
        );
    }

//    Hide Control Items of Stickers and Texts
    private void hideControlItems(){
        // Also called before every save so that sticker and text handles are not drawn into the
        // trimmed bitmap. An ID that is no longer in frameLayout gives null, which fails both
        // instanceof checks and is skipped.
        View view;
        for (int i = 0; i < viewIds.size() ; i++) {
            view = frameLayout.findViewById(viewIds.get(i));
            if (view instanceof ImageStickerView){
                ImageStickerView stickerView = (ImageStickerView) view;
                stickerView.setControlItemsHidden(true);

            }
            if (view instanceof TextStickerView){
                TextStickerView textStickerView = (TextStickerView)view;
                textStickerView.setControlItemsHidden(true);
            }
        }
    }

//    Initialize save dialog
    private void setupSaveDialog(){
        // Built once in onCreate and reused for every save. It cannot be cancelled, so the only
        // way out is btnSave, which then goes on to the interstitial or the final screen.
        saveDialog = new Dialog(this, R.style.Theme_Dialog);
        saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        saveDialog.setCancelable(false);
        saveDialog.setContentView(R.layout.save_dialog);
        progressCard = (CardView)saveDialog.findViewById(R.id.card1);
        savedCard = (CardView) saveDialog.findViewById(R.id.card2);
        savedImageView = (ImageView) saveDialog.findViewById(R.id.savedImage);
        saveButton = (Button) saveDialog.findViewById(R.id.btnSave);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.dismiss();
                // If interstitialAd.isLoaded() is true, the ad runs and the final screen is opened
                // later from onAdClosed. Both paths send the same savedFilePath with request code 20.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(Miss_EditFrameActivity.this, ImageSaveFinalFrameActivity.class);
                    intent.putExtra("_url", savedFilePath);
                    startActivityForResult(intent, 20);
                }
            }
        });
    }

// Starts an asynctask to save image
    private void saveImageInCache(){
        Log.v("TAG" , "saveImageInCache is called");
        // Hides the error image left over from a previous failed save before a new attempt starts.
        errorImage.setVisibility(View.GONE);
        new ImageSaveTask().execute();
    }

//     Applying Brightness effect by using ColorMatrix
    private void applyBrightness(ImageView imageView, int brightness)
    {
        // Adds the same offset (brightness - 255) to red, green and blue. For example, a progress
        // of 300 adds 45 to each channel and a progress of 200 subtracts 55; at exactly 255 the
        // offset is 0.
        ColorMatrix cMatrix = new ColorMatrix();

        float brightnessValue = brightness;
        brightnessValue = brightnessValue-255;

        // In the 4x5 color matrix, indexes 4, 9 and 14 are the constant terms of the red, green
        // and blue rows. They are written into the shared colorMatrixValues array, whose other
        // entries stay as the identity.
        colorMatrixValues[4] = brightnessValue;
        colorMatrixValues[9] = brightnessValue;
        colorMatrixValues[14] = brightnessValue;

        cMatrix.set(colorMatrixValues);

        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cMatrix);
        // setColorFilter replaces any filter already on mainImage, so this wipes out the contrast
        // or overlay filter, and moving one of those sliders wipes out this one; the last slider
        // moved decides the look.
        imageView.setColorFilter(colorFilter);
    }

//    Applying Contrast Effect by using ColorMatrix
    ColorMatrix colorMatrix = new ColorMatrix();
    private static void setContrast (ColorMatrix cm, float contrast) {

        // Scales each channel around mid-gray so that 127.5 stays fixed. For contrast 0.5, scale
        // is 1.5 and t = (-0.75+0.5)*255 = -63.75, so 127.5*1.5-63.75 = 127.5, while 255 maps to
        // 318.75 and 0 maps to -63.75.
        float scale = contrast + 1;
        float t = (-0.5f * scale + 0.5f) * 255.0f;
        cm.set(new float[] { scale, 0, 0, 0, t,
                0, scale, 0, 0, t,
                0, 0, scale, 0, t,
                0, 0, 0, 1, 0 });
    }

//    Asynctask to save image
    private class ImageSaveTask extends AsyncTask<Void, Void, Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            saveDialog.show();
            progressCard.setVisibility(View.VISIBLE);
            savedCard.setVisibility(View.GONE);
            // Trims the live frame layout here on the UI thread, so stickers, texts, the frame and
            // the watermark all end up in the saved image exactly as they are drawn.
            savedBitmap = trimBitmap();
        }

    @Override
    protected Void doInBackground(Void... params) {

        File file = null;
        // Saves to a folder named after the app's name string, directly under the external storage
        // root; mkdirs does nothing if the folder already exists.
        File storagePath = Environment.getExternalStorageDirectory();

        File myDir = new File(storagePath.getAbsolutePath() + "/" + getString(R.string.app_name));
        myDir.mkdirs();
        // The name comes from the current time to the second, for example 20240101_120000.jpeg.
        // Two saves within the same second get the same name, and the second write replaces the
        // first file.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";

        file = new File(myDir, fileName);
        file.renameTo(file);

        // Builds the same path as file, as a string; it is set before the write so that the catch
        // block can reset it to null if the write fails.
        savedFilePath = storagePath.getAbsolutePath() + "/" + getString(R.string.app_name)+"/" + fileName;

        try{

            // JPEG at quality 100 has no alpha, so any transparent pixels left after trimming are
            // not kept as transparency. A failed write clears savedFilePath.
            FileOutputStream out = new FileOutputStream(file);
            savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        }catch (Exception e){
            e.printStackTrace();
            savedFilePath = null;
        }
        return null;
    }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A failed write closes the dialog and shows the error image instead of the saved card.
            if (savedFilePath == null) {
                saveDialog.dismiss();
                errorImage.setVisibility(View.VISIBLE);
                return;
            }
            // On success the progress card is swapped for the saved card, and the written file is
            // loaded into the dialog as a preview.
            savedCard.setVisibility(View.VISIBLE);
            progressCard.setVisibility(View.GONE); ;
            ImageLoader.with(Miss_EditFrameActivity.this).load(savedFilePath).into(savedImageView);
        }
    }

//    Dialog offering to remove the watermark by watching a rewarded video
    private void showWatermarkDialog(){
        // A fresh dialog is built on each call. Both buttons dismiss it, and the video button
        // either shows the loaded rewarded ad or asks for a new one.
        internetDialog = new Dialog(this, R.style.Theme_Dialog);
        internetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        internetDialog.setCancelable(false);
        internetDialog.setContentView(R.layout.remove_watermark);
        Button cancel = (Button) internetDialog.findViewById(R.id.btnCancel);
        Button watchVideo = (Button) internetDialog.findViewById(R.id.btnVideo);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                internetDialog.dismiss();
            }
        });

        watchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                internetDialog.dismiss();
                if (rewardedAd.isLoaded())
                    rewardedAd.show();
                else {
                    Toast.makeText(Miss_EditFrameActivity.this, "Oops ! Please Try Again Later", Toast.LENGTH_SHORT).show();
                    loadRewardedVideo();
                }
            }
        });

        // The dialog is only shown when MainActivity reports a network connection; the watermark
        // click handler already checks this too, before it calls here.
        if (MainActivity.isNetworkAvailable(Miss_EditFrameActivity.this))
            internetDialog.show();
        else
            Toast.makeText(Miss_EditFrameActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    void loadImage(String _path) {

        // Loads the picked file into mainImage and stores the loader's bitmap in FrameData.image,
        // which is the bitmap the flip button mirrors or restores.
        ImageRequest requestCreator = ImageLoader.with(Miss_EditFrameActivity.this)
                .load(_path)
                .toRequest();
        requestCreator.prepare();
        requestCreator.into(mainImage);
        FrameData.image = requestCreator.getBitmap();
        // Resets the flip state, so the first flip tap after a new photo always shows the mirrored
        // version of that photo.
        flipCount = 0;
        // Attaches a new MultiTouchListener for the newly loaded photo, replacing the one that
        // onCreate attached.
        mainImage.setOnTouchListener(new MultiTouchListener());

    }

//    Text Listener. Responsible for setting texts if a text is added
    TextEditListener textListener = new TextEditListener() {
        @Override
        public void showColorPicker(final String text) {
            // Opens an HSV picker that starts on green. Choosing a color reopens TextDialog with
            // that color and the text typed so far, so the text is kept across the detour to the
            // picker.
            ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder();
            builder.setInitialColor(Color.GREEN);
            builder.setColorMode(ColorMode.HSV);
            builder.setListener(new ColorSelectListener() {
                @Override
                public void onColorSelected(int color) {
                    new TextDialog(Miss_EditFrameActivity.this, textListener, color, text).show();
                }
            });
            ColorPickerDialog dialog = builder.build();
            dialog.show(getSupportFragmentManager(), "Choose Color");

        }

        @Override
        public void addTextView(String inputText, int colorCode, String fontName, String template) {
            // Adds the new text view to frameLayout and records its ID in viewIds so that
            // hideControlItems can reach it.
            final TextStickerView textStickerView = new TextStickerView(Miss_EditFrameActivity.this);
            textStickerView.setText(inputText);
            frameLayout.addView(textStickerView);
            textStickerView.setColor(colorCode);
            textStickerView.setFont(fontName);
            Random random = new Random();
            textViewId = random.nextInt();
            // Turns a negative random ID into its positive value: for -7, -7 - (-14) = 7.
            if (textViewId <0)
                textViewId = textViewId-textViewId*2;
            textStickerView.setId(textViewId);
            viewIds.add(textViewId);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, for example when the user backs out of the gallery or a
        // list, are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PICTURE:
                    // Converts the returned content URI into a file path; the "file:/" prefix is
                    // removed before loading.
                    savedImagePath = RealPathUtil.getPath(this, data.getData());
                    loadImage(savedImagePath.replace("file:/", ""));
                    break;

                case ADD_FRAME:
                    // The frame list activity records its choice in FrameData.frameIndex, which
                    // indexes the static list of frame resources.
                    frameImage.setImageResource(Miss_FrameLIstActivity.frameResIds.get(FrameData.frameIndex));
                    break;
                case ADD_STICKER:


//                    If sticker is added then setting the sticker id and its resource id not hidden control items
                    stickerView = new ImageStickerView(this);
                    extras = data.getExtras();
                    stickerResId = extras.getInt("stickerID");
                    stickerView.setImageResource(stickerResId);
                    Random random = new Random();
                    stickerViewId = random.nextInt();
                    if (stickerViewId < 0)
                        stickerViewId = stickerViewId - stickerViewId*2;
                    stickerView.setId(stickerViewId);
                    viewIds.add(stickerViewId);
                    stickerView.setListener(new StickerView.StickerListener() {
                    });
                    // Tapping a sticker shows its handles again after hideControlItems has hidden
                    // them.
                    stickerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ImageStickerView) v).setControlItemsHidden(false);
                        }
                    });
                    frameLayout.addView(stickerView);
                    break;

                // The final screen returns "ToHome"; when it is true this editor closes as well.
                case 20:
//                    If return from image save final activity
                    extras = data.getExtras();
                    if (extras.getBoolean("ToHome")){
                        finish();
                    }

            }

        }

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Tapping the empty frame area hides every sticker and text handle.
            case R.id.miss_main_frm:
                hideControlItems();
                break;

//            Showing sticker list activity
            case R.id.miss_iv_sticker:
                // Closes all slider panels and hides handles before leaving for the sticker list;
                // the result comes back under ADD_STICKER.
                seekLayout.setVisibility(View.GONE);
                brightnessSeekLayout.setVisibility(View.GONE);
                colorSeekLayout.setVisibility(View.GONE);
                colorFilterSeekLayout.setVisibility(View.GONE);
                opacitySeekLayout.setVisibility(View.GONE);
                hideControlItems();
                Intent stickerIntent = new Intent(
                        Miss_EditFrameActivity.this,
                        Miss_StickerListFrameActivity.class
                );
                startActivityForResult(stickerIntent,
                        ADD_STICKER
                );
                break;
//            Showing Edit Text dialog
            case R.id.miss_iv_text:
                hideControlItems();
                // Opens the text dialog with empty text; textListener receives the color picker
                // request and the finished text view.
                new TextDialog(this, "", textListener).show();
                break;

//            Pick an image from the gallery, asking for storage permission first
            case R.id.miss_iv_camera:

                seekLayout.setVisibility(View.GONE);
                brightnessSeekLayout.setVisibility(View.GONE);
                colorSeekLayout.setVisibility(View.GONE);
                colorFilterSeekLayout.setVisibility(View.GONE);
                opacitySeekLayout.setVisibility(View.GONE);

                try{

                    // On API 23 and up, a missing read permission leads only to a permission
                    // request with code 15, and the gallery does not open on that tap; otherwise
                    // the gallery opens at once.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 15);
                            }
                        }
                        else {
                            try{
                                openGallery();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                    else {
                        try{
                            openGallery();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;

//            Showing frame list activity
            case R.id.miss_iv_gallery:

                seekLayout.setVisibility(View.GONE);
                brightnessSeekLayout.setVisibility(View.GONE);
                colorSeekLayout.setVisibility(View.GONE);
                colorFilterSeekLayout.setVisibility(View.GONE);
                opacitySeekLayout.setVisibility(View.GONE);

                // FrameData.showAd is cleared before the frame list opens; the chosen frame comes
                // back under ADD_FRAME.
                FrameData.showAd = false;
                Intent intent = new Intent(Miss_EditFrameActivity.this, Miss_FrameLIstActivity.class);
                startActivityForResult(intent, ADD_FRAME);
                break;

//            Flipping image
            case R.id.miss_iv_flip:
                seekLayout.setVisibility(View.GONE);
                brightnessSeekLayout.setVisibility(View.GONE);
                colorSeekLayout.setVisibility(View.GONE);
                colorFilterSeekLayout.setVisibility(View.GONE);
                opacitySeekLayout.setVisibility(View.GONE);

                // Without a loaded photo there is nothing to flip.
                if (FrameData.image == null)
                    break;
                flipCount++;

                // The flip count decides what is shown. Odd counts, from the first tap, show
                // FrameData.image mirrored left to right, and even counts show it unflipped. It is
                // always built from FrameData.image, not from what mainImage currently shows.
                if (flipCount%2==1){
                    mainImage.setImageBitmap(flipBitmap(FrameData.image, F_HORIZONTAL));
                }else {
                    mainImage.setImageBitmap(FrameData.image);
                }

                break;

//            Rotating image
            case R.id.miss_iv_rotate:
                seekLayout.setVisibility(View.GONE);
                brightnessSeekLayout.setVisibility(View.GONE);
                colorSeekLayout.setVisibility(View.GONE);
                colorFilterSeekLayout.setVisibility(View.GONE);
                opacitySeekLayout.setVisibility(View.GONE);

                // Each tap adds 90 degrees to the view's rotation without wrapping: four taps give
                // 360, which draws the same as 0. The rotation is a view property, so it is kept
                // when flipping swaps the bitmap.
                rotationCount++;
                mainImage.setRotation(mainImage.getRotation()+90);
                break;

//            Showing Contrast layout
            case R.id.miss_iv_contrast:
                // Shows only the contrast panel; each slider case hides the other four panels so
                // that at most one is visible.
                seekLayout.setVisibility(View.VISIBLE);
                brightnessSeekLayout.setVisibility(View.GONE);
                colorFilterSeekLayout.setVisibility(View.GONE);
                colorSeekLayout.setVisibility(View.GONE);
                opacitySeekLayout.setVisibility(View.GONE);
                break;

//            Showing Brightness Layout
            case R.id.miss_iv_brightness:
                seekLayout.setVisibility(View.GONE);
                brightnessSeekLayout.setVisibility(View.VISIBLE);
                colorSeekLayout.setVisibility(View.GONE);
                colorFilterSeekLayout.setVisibility(View.GONE);
                opacitySeekLayout.setVisibility(View.GONE);
                break;

            case R.id.miss_iv_colorfilter:
                seekLayout.setVisibility(View.GONE);
                brightnessSeekLayout.setVisibility(View.GONE);
                colorSeekLayout.setVisibility(View.VISIBLE);
                colorFilterSeekLayout.setVisibility(View.GONE);
                opacitySeekLayout.setVisibility(View.GONE);
                break;

            case R.id.miss_iv_colorfilter1:
                seekLayout.setVisibility(View.GONE);
                brightnessSeekLayout.setVisibility(View.GONE);
                colorSeekLayout.setVisibility(View.GONE);
                colorFilterSeekLayout.setVisibility(View.VISIBLE);
                opacitySeekLayout.setVisibility(View.GONE);
                break;

            case R.id.miss_iv_opacity:
                seekLayout.setVisibility(View.GONE);
                brightnessSeekLayout.setVisibility(View.GONE);
                colorSeekLayout.setVisibility(View.GONE);
                colorFilterSeekLayout.setVisibility(View.GONE);
                opacitySeekLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.miss_iv_done:
                // Closes every panel and hides the handles before saving, because the saved image
                // is a rendering of the layout as it is on screen.
                seekLayout.setVisibility(View.GONE);
                brightnessSeekLayout.setVisibility(View.GONE);
                colorFilterSeekLayout.setVisibility(View.GONE);
                colorSeekLayout.setVisibility(View.GONE);
                opacitySeekLayout.setVisibility(View.GONE);
                seekLayout.setVisibility(View.GONE);
                hideControlItems();
                // When write storage permission is not granted on API 23 and up, only the request
                // with code 15 is made; nothing is saved on this tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 15);
                } else {
                    saveImageInCache();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must define every view ID looked up below, since each one is used right away
        // without a null check.
        setContentView(R.layout.framo_activity_edit_frame);

//        Initializing Elements of layout and there listener
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mainLayout = (LinearLayout)findViewById(R.id.miss_mainLin);
        frameLayout = (FrameLayout) findViewById(R.id.miss_main_frm);
        mainImage = (ImageView) findViewById(R.id.miss_iv_img);
        mainImage.setOnTouchListener(new MultiTouchListener());
        frameImage = (ImageView) findViewById(R.id.miss_iv_frm);
        doneLayout = (LinearLayout) findViewById(R.id.miss_iv_done);
        // Shows the frame chosen before this screen opened; FrameData.frameIndex has to be a valid
        // index into Miss_FrameLIstActivity.frameResIds at this point.
        frameImage.setImageResource(Miss_FrameLIstActivity.frameResIds.get(FrameData.frameIndex));
        stickerButtonLayout = (LinearLayout)findViewById(R.id.miss_iv_sticker);
        textButtonLayout = (LinearLayout)findViewById(R.id.miss_iv_text);
        cameraLayout = (LinearLayout)findViewById(R.id.miss_iv_camera);
        galleryLayout = (LinearLayout)findViewById(R.id.miss_iv_gallery);
        flipLayout = (LinearLayout)findViewById(R.id.miss_iv_flip);
        rotateLayout = (LinearLayout)findViewById(R.id.miss_iv_rotate);
        contrastLayout = (LinearLayout)findViewById(R.id.miss_iv_contrast);
        brightnessLayout = (LinearLayout)findViewById(R.id.miss_iv_brightness);
        colorFilterLayout = (LinearLayout)findViewById(R.id.miss_iv_colorfilter);
        colorFilter1Layout = (LinearLayout)findViewById(R.id.miss_iv_colorfilter1);
        opacityLayout = (LinearLayout)findViewById(R.id.miss_iv_opacity);
        seekLayout = (LinearLayout)findViewById(R.id.miss_llSeek);
        brightnessSeekLayout = (LinearLayout)findViewById(R.id.miss_llSeekBright);
        colorSeekLayout = (LinearLayout)findViewById(R.id.miss_llSeekColor);
        colorFilterSeekLayout = (LinearLayout)findViewById(R.id.miss_llSeekColorfilter);
        opacitySeekLayout = (LinearLayout)findViewById(R.id.miss_llSeekOpacity);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        stickerButtonLayout.setOnClickListener(this);
        textButtonLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        galleryLayout.setOnClickListener(this);
        flipLayout.setOnClickListener(this);
        rotateLayout.setOnClickListener(this);
        contrastLayout.setOnClickListener(this);
        brightnessLayout.setOnClickListener(this);
        colorFilterLayout.setOnClickListener(this);
        colorFilter1Layout.setOnClickListener(this);
        opacityLayout.setOnClickListener(this);
        frameLayout.setOnClickListener(this);
        doneLayout.setOnClickListener(this);
        // All five slider panels start hidden; the toolbar buttons show them one at a time.
        seekLayout.setVisibility(View.GONE);
        brightnessSeekLayout.setVisibility(View.GONE);
        opacitySeekLayout.setVisibility(View.GONE);
        colorSeekLayout.setVisibility(View.GONE);
        colorFilterSeekLayout.setVisibility(View.GONE);

        // Starts the rewarded-ad flow, then builds the save dialog that ImageSaveTask shows later.
        initAds();
        setupSaveDialog();

        watermarkLayout = (RelativeLayout) findViewById(R.id.relWater);
        errorImage = (ImageView) findViewById(R.id.img_error);
        // Tapping the watermark offers the rewarded video, but only when MainActivity reports a
        // network connection.
        watermarkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.isNetworkAvailable(Miss_EditFrameActivity.this)) {
                    showWatermarkDialog();
                    System.out.println("NET==  1");
                } else
                    Toast.makeText(Miss_EditFrameActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });

//        Setting up interstitial ad
        interstitialAd = new InterstitialAd(this);
        // The interstitial is requested once per onCreate; btnSave shows it only if it has
        // finished loading by then.
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_Interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Intent intent = new Intent(Miss_EditFrameActivity.this, ImageSaveFinalFrameActivity.class);
                intent.putExtra("_url", savedFilePath);
                startActivityForResult(intent, 20);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLoaded() {
            }

        });
        interstitialAd.loadAd(adRequest);

//        Setting up banner ad view
        adBanner = new AdView(this);
        adBanner.setAdSize(AdSize.BANNER);
        adBanner.setAdUnitId(getResources().getString(R.string.admob_banner));

        adBanner.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // Removes whatever gBanner already holds before adding the banner, so a later load
                // does not add the same view a second time.
                super.onAdLoaded();
                ((RelativeLayout) findViewById(R.id.gBanner)).removeAllViews();
                ((RelativeLayout) findViewById(R.id.gBanner)).addView(adBanner);
            }
        });

        adBanner.loadAd(new AdRequest.Builder().build());


//        Setting up the sliders for effects and their listener

        rotationCount = 0;
        flipCount = 0;
        // Clears any photo left from an earlier session, so the flip button does nothing until
        // loadImage stores a new bitmap.
        FrameData.image = null;
        SeekBar seekBarContrast = (SeekBar) findViewById(R.id.miss_seekBarContrast);
        final TextView textViewContrast = (TextView) findViewById(R.id.miss_txtContrastP);
        contrastText = textViewContrast;
        seekBarContrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Maps progress to contrast by dividing by 180: progress 90 gives 0.5, so scale
                // 1.5, and progress 0 gives the identity matrix. The same colorMatrix field is
                // overwritten on each change.
                setContrast(colorMatrix, (progress / 180f));
                mainImage.
                        setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                textViewContrast.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        SeekBar seekBarBright = (SeekBar) findViewById(R.id.miss_seekBarBright);
        final TextView textViewBright = (TextView) findViewById(R.id.miss_txtBrightP);
        brightnessText = textViewBright;
        seekBarBright.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows the value as a percentage of 500 minus 50, except at exactly
                // 250, where it shows 0. For example, progress 400 gives (int)(0.8*100)-50 = 30
                // and progress 100 gives 20-50 = -30.
                applyBrightness(mainImage, progress);
                int percentage;
                if(progress==250){
                    textViewBright.setText("0");
                }

                else if(progress>250){
                     percentage = (((progress)*100)/500);
                     percentage = (int)((progress/500f)*100);
                    textViewBright.setText((percentage-50)+"");
                }
                else
                {
                     percentage = (((progress)*100)/500);
                     percentage = (int)((progress/500f)*100);
                    textViewBright.setText((percentage-50)+"");

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        SeekBar seekBarColor = (SeekBar) findViewById(R.id.miss_seekBarColor);
        SeekBar seekBarColorFilter = (SeekBar) findViewById(R.id.miss_seekBarColorfilter);
        seekBarColor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every nonzero change picks a new random tint with channels from 0 to 254 and
                // multiplies it over the frame image; only progress 0 removes the tint.
                Random random = new Random();
                if (progress==0){
                    frameImage.clearColorFilter();
                }
                else {
                    frameImage.setColorFilter(new PorterDuffColorFilter(
                            Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255)), PorterDuff.Mode.MULTIPLY));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seekBarColorFilter.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same as the frame tint, but applied to the photo with OVERLAY mode; because it
                // uses setColorFilter it replaces the brightness or contrast filter.
                Random random = new Random();
                if (progress==0){
                    mainImage.clearColorFilter();
                }
                else {
                    mainImage.setColorFilter(new PorterDuffColorFilter(
                            Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255)),
                            PorterDuff.Mode.OVERLAY));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        SeekBar seekBarOpacity = (SeekBar) findViewById(R.id.miss_seekBarOpacity);
        // Max and start value are both 255, so the frame starts fully opaque; progress goes
        // straight into ImageView.setAlpha, which takes 0 to 255.
        seekBarOpacity.setMax(255);
        seekBarOpacity.setProgress(255);
        seekBarOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                frameImage.setAlpha(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Identity 4x5 color matrix; applyBrightness changes only its three offset entries and reuses
     * the same array on every call.
     */
    public float[] colorMatrixValues =
            {
                1,  0,  0, 0, 0,
                0,  1,  0, 0, 0,
                0,  0,  1, 0, 0,
                0,  0,  0, 1, 0
            };

    /**
     * The two TextViews hold the slider value labels, and the five layouts are the slider panels
     * that onClick shows one at a time.
     */
    private TextView brightnessText;
    private LinearLayout seekLayout;
    private LinearLayout brightnessSeekLayout;
    private LinearLayout colorSeekLayout;
    private LinearLayout colorFilterSeekLayout;
    private LinearLayout opacitySeekLayout;
    private TextView contrastText;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The action bar's up arrow closes the editor without saving.
            finish();
            return true;
        }
        // Same steps as the done button: the save only starts once write storage permission is
        // granted on API 23 and up.
        if (id == R.id.menu_save){
            seekLayout.setVisibility(View.GONE);
            brightnessSeekLayout.setVisibility(View.GONE);
            colorSeekLayout.setVisibility(View.GONE);
            opacitySeekLayout.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);
            // Hides handles so they are not drawn into the saved rendering.
            hideControlItems();
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 15);
                        }
                    } else {
                        try {
                                saveImageInCache();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    try {
                            saveImageInCache();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The banner is created in onCreate, but the null check still guards these lifecycle
        // calls; pausing and resuming follow the activity's own pause and resume.
        if (adBanner!=null)
            adBanner.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adBanner!=null)
            adBanner.resume();
    }

//    Callbacks from the text dialog
    public interface TextEditListener {
        /**
         * Called by TextDialog to pick a color; the listener here reopens the dialog with the
         * color chosen in the picker.
         */
        void showColorPicker(String text);

        /**
         * Called by TextDialog with the finished text, color and font name; template is accepted
         * but the listener here does not read it.
         */
        void addTextView(String inputText, int colorCode, String fontName, String template);
    }
}
