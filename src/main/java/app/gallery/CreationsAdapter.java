/*
 * Adapter over a list of image file paths: each cell shows the decoded file as a thumbnail with
 * delete and share buttons. Delete asks for confirmation in a dialog, then removes the file from
 * disk and its path from the list, and refreshes the view. Share decodes the file, inserts the
 * bitmap into the device image store and starts an ACTION_SEND intent with the resulting content
 * URI. The path list passed in is the same one given to the ArrayAdapter base, and the class edits
 * it directly.
 */
package app.gallery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import solneza.birthdaycakephotoframe.R;

import java.io.File;
import java.util.List;

public class CreationsAdapter extends ArrayAdapter<String> {
    private Bitmap bitmap;
    private String selectedPath;
    LayoutInflater inflater;
    List<String> paths;

    /**
     * Cached child views of one cell, stored as the cell view's tag.
     */
    private class CreationHolder {
        public ImageView deleteButton;
        public ImageView shareButton;
        ImageView thumbnail;
    }

    /**
     * Opens the confirm dialog for the position captured when the cell was bound.
     */
    class DeleteClickListener implements View.OnClickListener {
        private final int position;

        DeleteClickListener(int pos) {
            this.position = pos;
        }

        @Override
        public void onClick(View v) {
            new AlertDialog.Builder(CreationsAdapter.this.getContext()).setTitle("Delete ?").setMessage("Are you sure you want to delete this Image?").setPositiveButton(android.R.string.yes, new ConfirmDeleteListener(this.position)).setNegativeButton(android.R.string.no, new CancelClickListener()).show();
        }

        class CancelClickListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }

        class ConfirmDeleteListener implements DialogInterface.OnClickListener {
            private final int position;

            ConfirmDeleteListener(int pos) {
                this.position = pos;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The toast appears only when the file really was deleted; the path is removed
                // from the list either way.
                if (new File(CreationsAdapter.this.paths.get(this.position)).delete()) {
                    Toast.makeText(CreationsAdapter.this.getContext(), "Image deleted", Toast.LENGTH_SHORT).show();
                }
                CreationsAdapter.this.paths.remove(this.position);
                // Redraws so that cells rebind to the shifted positions after the removal.
                CreationsAdapter.this.notifyDataSetChanged();
            }
        }
    }

    public CreationsAdapter(Context context, int textviewid, List<String> list) {
        super(context, textviewid, list);
        this.paths = list;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Works by path value rather than by position: drops the first matching entry from the list,
     * deletes that file and refreshes the view.
     */
    @Override
    public void remove(String path) {
        paths.remove(path);
        File file = new File(path);
        file.delete();
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CreationHolder holder;
        // The holder is set up only when a new view is inflated; a recycled view keeps its holder
        // from the tag. The click listeners are set on every call, for the position now shown.
        if (convertView == null) {
            holder = new CreationHolder();
            convertView = this.inflater.inflate(R.layout.grid_mycreation_gridadpater, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.myImage);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.delete);
            holder.shareButton = (ImageView) convertView.findViewById(R.id.sharebutton);
            convertView.setTag(holder);
        } else {
            holder = (CreationHolder) convertView.getTag();
        }
        String fileName = this.paths.get(position);
        this.selectedPath = fileName;
        holder.deleteButton.setOnClickListener(new DeleteClickListener(position));
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while sharing ends the share with a message.
                try {
                    // The file is decoded again on tap rather than reusing the thumbnail, and the
                    // result is kept in the shared bitmap field.
                    CreationsAdapter.this.bitmap = BitmapFactory.decodeFile(CreationsAdapter.this.paths.get(position));
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // insertImage copies the bitmap into the system image store under the title
                    // photo and returns a content URI string for it, which the intent carries as
                    // its stream.
                    Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(CreationsAdapter.this.getContext().getContentResolver(), CreationsAdapter.this.bitmap, "photo", null));
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // The chooser is a copy of the send intent, so startActivity launches the send
                    // action itself.
                    Intent chooser = new Intent(shareIntent);
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, "Share image using");
                    Toast.makeText(CreationsAdapter.this.getContext(), "Share Image", Toast.LENGTH_SHORT).show();
                    CreationsAdapter.this.getContext().startActivity(chooser);
                } catch (Exception e) {
                    Toast.makeText(CreationsAdapter.this.getContext(), "Could not share image", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Each bind decodes the full file on the calling thread to fill the thumbnail.
        holder.thumbnail.setImageBitmap(BitmapFactory.decodeFile(this.paths.get(position)));
        return convertView;
    }
}
