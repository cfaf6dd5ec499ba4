/*
 * Shows a dialog where the user types up to two lines of text, picks a font from a spinner and has
 * a color swatch, then passes the result to a Miss_EditFrameActivity.TextEditListener. Both
 * constructors inflate the same layout and wire the done, cancel and swatch views to this dialog's
 * onClick. Spinner selections keep fontName up to date and apply the matching typeface to the text
 * field right away. onClick is where the shared state (text, color, fontName, tag) leaves the
 * dialog, either through addTextView or, for the swatch, through showColorPicker. The inner
 * FontAdapter draws each font name in its own typeface.
 */
package textdialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import solneza.birthdaycakephotoframe.Miss_EditFrameActivity;
import solneza.birthdaycakephotoframe.R;

import colorpicker.ColorCallback;
import colorpicker.ColorPalette;

import colorpicker.builder.ColorPickListener;
import colorpicker.builder.ColorPickerBuilder;

import fonts.FontFactory;

public class TextDialog extends Dialog implements View.OnClickListener{
	public Button doneButton;
	public Button cancelButton;
	EditText textInput;
	ImageView colorButton;
	/**
	 * Receives the finished text through addTextView, or the current text through showColorPicker
	 * when the swatch is tapped.
	 */
	Miss_EditFrameActivity.TextEditListener listener;
	/**
	 * Holds the last real font choice; the starting value is not in fontNames, so if the user
	 * never picks a font it reaches addTextView unchanged and no typeface branch matches it.
	 */
	String fontName="NexaLight";
	Spinner fontSpinner;
	/**
	 * Shared by the swatch tint, the text color and the done callback; the second constructor sets
	 * it to a fixed default.
	 */
	int color;
	ImageView colorPickButton;
	/**
	 * Index 0 is a placeholder that onItemSelected skips; every other entry must match a branch in
	 * onItemSelected and in FontAdapter.buildView, or selecting it changes nothing.
	 */
	String[] fontNames={"Select font","Black Jar","BLK CHCRY","Constanb","Sans serif","Monospace","Serif","Normal","Themi_head","hotpizza","RINGM","SFSportsNightNS","ShindlerFont","Font Style1","Font Style2","Font Style3","Font Style4","Font Style5","Font Style6","Font Style7","Font Style8","Font Style9","Font Style10","Font Style11"};
	/**
	 * Passed to addTextView exactly as it stands; nothing in this class assigns it.
	 */
	String tag;
	/**
	 * Takes an initial color and tints both the swatch and the text with it; a click on the swatch
	 * closes the dialog and calls listener.showColorPicker.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public TextDialog(final Context context,Miss_EditFrameActivity.TextEditListener listener,int color,String old_text) {
		super(context);
		this.listener=listener;
		// Android needs window features requested before setContentView adds content, so this call
		// must stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setCanceledOnTouchOutside(false);
		// A transparent window background lets the layout's own shape and margins show instead of
		// the default dialog frame.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(R.layout.newtextdialog);
		this.color=color;
		doneButton=(Button) findViewById(R.id.done_text);
		doneButton.setOnClickListener(this);
		cancelButton=(Button) findViewById(R.id.cancle_text);
		cancelButton.setOnClickListener(this);
		fontSpinner=(Spinner) findViewById(R.id.font);
		// The adapter gets the same array the listener indexes, so a spinner position maps
		// straight to a name in fontNames.
		FontAdapter adap=new FontAdapter(context, R.layout.dropdown_item, fontNames, "Sample Text");
		fontSpinner.setAdapter(adap);
		fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Picking "Select font" leaves fontName as it was, so the branches below reapply
				// the previous font; for example after "Serif", choosing position 0 sets SERIF
				// again. The spinner selects position 0 when first laid out, and with the starting
				// fontName no branch matches, so the field keeps its layout typeface.
				if(!fontNames[position].equalsIgnoreCase("Select font")){
					fontName=fontNames[position];
				}
				if(fontName.equalsIgnoreCase("Black Jar")){
					// getContext here is the dialog's context, since the anonymous listener has no
					// getContext of its own.
					textInput.setTypeface(FontFactory.getBlackJar(getContext()));
				}
				if(fontName.equalsIgnoreCase("BLK CHCRY")){
					textInput.setTypeface(FontFactory.getBlkChcry(getContext()));
				}
				if(fontName.equalsIgnoreCase("Constanb")){
					textInput.setTypeface(FontFactory.getConstanb(getContext()));
				}
				if(fontName.equalsIgnoreCase("Sans serif")){
					textInput.setTypeface(Typeface.SANS_SERIF);
				}
				if(fontName.equalsIgnoreCase("Monospace")){
					textInput.setTypeface(Typeface.MONOSPACE);
				}
				if(fontName.equalsIgnoreCase("Serif")){
					textInput.setTypeface(Typeface.SERIF);
				}
				if(fontName.equalsIgnoreCase("Normal")){
					textInput.setTypeface(Typeface.DEFAULT);
				}
				if(fontName.equalsIgnoreCase("Themi_head")){
					textInput.setTypeface(FontFactory.getThemiHead(getContext()));
				}
				if(fontName.equalsIgnoreCase("hotpizza")){
					textInput.setTypeface(FontFactory.getHotPizza(getContext()));
				}
				if(fontName.equalsIgnoreCase("RINGM")){
					textInput.setTypeface(FontFactory.getRingm(getContext()));
				}
				if(fontName.equalsIgnoreCase("SFSportsNightNS")){
					textInput.setTypeface(FontFactory.getSportsNight(getContext()));
				}
				if(fontName.equalsIgnoreCase("ShindlerFont")){
					textInput.setTypeface(FontFactory.getShindler(getContext()));
				}
				if(fontName.equalsIgnoreCase("Font Style1")){
					textInput.setTypeface(FontFactory.getFontStyle1(getContext()));
				}
				if(fontName.equalsIgnoreCase("Font Style2")){
					textInput.setTypeface(FontFactory.getFontStyle2(getContext()));
				}
				if(fontName.equalsIgnoreCase("Font Style3")){
					textInput.setTypeface(FontFactory.getFontStyle3(getContext()));
				}
				if(fontName.equalsIgnoreCase("Font Style4")){
					textInput.setTypeface(FontFactory.getFontStyle4(getContext()));
				}
				if(fontName.equalsIgnoreCase("Font Style5")){
					textInput.setTypeface(FontFactory.getFontStyle5(getContext()));
				}
				if(fontName.equalsIgnoreCase("Font Style6")){
					textInput.setTypeface(FontFactory.getFontStyle6(getContext()));
				}
				if(fontName.equalsIgnoreCase("Font Style7")){
					textInput.setTypeface(FontFactory.getFontStyle7(getContext()));
				}
				if(fontName.equalsIgnoreCase("Font Style8")){
					textInput.setTypeface(FontFactory.getFontStyle8(getContext()));
				}
				if(fontName.equalsIgnoreCase("Font Style9")){
					textInput.setTypeface(FontFactory.getFontStyle9(getContext()));
				}
				if(fontName.equalsIgnoreCase("Font Style10")){
					textInput.setTypeface(FontFactory.getFontStyle10(getContext()));
				}
				if(fontName.equalsIgnoreCase("Font Style11")){
					textInput.setTypeface(FontFactory.getFontStyle11(getContext()));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		colorButton=(ImageView) findViewById(R.id.color);
		colorButton.setOnClickListener(this);
		ShapeDrawable shapeDrawable=null;
		
		// The swatch's existing background is tinted in place; only ShapeDrawable and
		// GradientDrawable are handled, and any other drawable type keeps its own color.
		Drawable d=colorButton.getBackground();
		if(d instanceof ShapeDrawable) {
			shapeDrawable=(ShapeDrawable) d;
			shapeDrawable.getPaint().setColor(color);
		}
		else if(d instanceof GradientDrawable) {
			 
			((GradientDrawable) d).setColor(color);
		}
		// setBackground needs API 16, which is why the constructor carries the JELLY_BEAN
		// TargetApi annotation.
		colorButton.setBackground(d);
		textInput=(EditText) findViewById(R.id.edit_new_text_dialog);
		textInput.addTextChangedListener(new TextWatcher(){

			

			// The delete removes the final character of the whole text, which is the character
			// just typed only when the cursor is at the end. Deleting edits the Editable again, so
			// this method is called once more for the shorter text.
			public void afterTextChanged(Editable s) {
				// limit the text to two lines by dropping the last typed character
				if (textInput.getLayout()!=null){
					if (textInput.getLayout().getLineCount()> 2)
						textInput.getText().delete(textInput.getText().length() - 1, textInput.getText().length()); 
				}
			}



			

			public void onTextChanged(CharSequence s, int start, int arg2,
					int arg3) {
				
			}


			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				
			}
		});
		// The watcher is attached before this call, but getLayout is null until the field has been
		// laid out, so old_text is not trimmed here even if it runs past two lines.
		textInput.setText(old_text);
		textInput.setTextColor(color);
	}
	
	/**
	 * Takes no color: the swatch starts from a fixed default color and a click on it closes the
	 * dialog and calls showColorPicker.
	 */
	public TextDialog(final Context context, String old_text,Miss_EditFrameActivity.TextEditListener listener) {
		super(context);
		this.listener=listener;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setCanceledOnTouchOutside(false);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(R.layout.newtextdialog);
		doneButton=(Button) findViewById(R.id.done_text);
		doneButton.setOnClickListener(this);
		cancelButton=(Button) findViewById(R.id.cancle_text);
		cancelButton.setOnClickListener(this);
		fontSpinner=(Spinner) findViewById(R.id.font);
		FontAdapter adap=new FontAdapter(context, R.layout.dropdown_item, fontNames, "Sample Text");
		fontSpinner.setAdapter(adap);

		colorPickButton=(ImageView) findViewById(R.id.color);
		colorPickButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ColorPickerBuilder builder = ColorPickerBuilder.with(context);
				builder.setTitle("Choose color");
				builder.initialColor(color);
				builder.wheelType(ColorPalette.WheelType.FLOWER);
				builder.density(12);
				builder.setOnColorSelectedListener(new ColorCallback() {
					@Override
					public void onColorSelected(int color) {

					}
				});
				builder.setPositiveButton("ok", new ColorPickListener() {
					@Override
					public void onClick(DialogInterface di, int color, Integer[] allColors) {
						TextDialog.this.color=color;
						textInput.setTextColor(color);
					}
				});
				builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int n) {

					}

				});
				builder.build().show();
			}

		});
		fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				if(!fontNames[position].equalsIgnoreCase("Select font")){
					fontName=fontNames[position];
				}
				if(fontName.equalsIgnoreCase("Black Jar")){
					textInput.setTypeface(FontFactory.getBlackJar(getContext()));
				}
				if(fontName.equalsIgnoreCase("BLK CHCRY")){
					textInput.setTypeface(FontFactory.getBlkChcry(getContext()));
				}
				if(fontName.equalsIgnoreCase("Constanb")){
					textInput.setTypeface(FontFactory.getConstanb(getContext()));
				}
				if(fontName.equalsIgnoreCase("Sans serif")){
					textInput.setTypeface(Typeface.SANS_SERIF);
				}
				if(fontName.equalsIgnoreCase("Monospace")){
					textInput.setTypeface(Typeface.MONOSPACE);
				}
				if(fontName.equalsIgnoreCase("Serif")){
					textInput.setTypeface(Typeface.SERIF);
				}
				if(fontName.equalsIgnoreCase("Normal")){
					textInput.setTypeface(Typeface.DEFAULT);
				}
				if(fontName.equalsIgnoreCase("Themi_head")){
					textInput.setTypeface(FontFactory.getThemiHead(getContext()));
				}
				if(fontName.equalsIgnoreCase("hotpizza")){
					textInput.setTypeface(FontFactory.getHotPizza(getContext()));
				}
				if(fontName.equalsIgnoreCase("RINGM")){
					textInput.setTypeface(FontFactory.getRingm(getContext()));
				}
				if(fontName.equalsIgnoreCase("SFSportsNightNS")){
					textInput.setTypeface(FontFactory.getSportsNight(getContext()));
				}
				if(fontName.equalsIgnoreCase("ShindlerFont")){
					textInput.setTypeface(FontFactory.getShindler(getContext()));
				}
				if(fontName.equalsIgnoreCase("Font Style1")){
					textInput.setTypeface(FontFactory.getFontStyle1(getContext()));
				}
				if(fontName.equalsIgnoreCase("Font Style2")){
					textInput.setTypeface(FontFactory.getFontStyle2(getContext()));
				}
				if(fontName.equalsIgnoreCase("Font Style3")){
					textInput.setTypeface(FontFactory.getFontStyle3(getContext()));
				}
				if(fontName.equalsIgnoreCase("Font Style4")){
					textInput.setTypeface(FontFactory.getFontStyle4(getContext()));
				}
				if(fontName.equalsIgnoreCase("Font Style5")){
					textInput.setTypeface(FontFactory.getFontStyle5(getContext()));
				}
				if(fontName.equalsIgnoreCase("Font Style6")){
					textInput.setTypeface(FontFactory.getFontStyle6(getContext()));
				}
				if(fontName.equalsIgnoreCase("Font Style7")){
					textInput.setTypeface(FontFactory.getFontStyle7(getContext()));
				}
				if(fontName.equalsIgnoreCase("Font Style8")){
					textInput.setTypeface(FontFactory.getFontStyle8(getContext()));
				}
				if(fontName.equalsIgnoreCase("Font Style9")){
					textInput.setTypeface(FontFactory.getFontStyle9(getContext()));
				}
				if(fontName.equalsIgnoreCase("Font Style10")){
					textInput.setTypeface(FontFactory.getFontStyle10(getContext()));
				}
				if(fontName.equalsIgnoreCase("Font Style11")){
					textInput.setTypeface(FontFactory.getFontStyle11(getContext()));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// the same view gets this dialog as its click listener, replacing the picker listener above
		colorButton=(ImageView) findViewById(R.id.color);
		colorButton.setOnClickListener(this);
		// Stored so that done reports this color even if the user never changes it; unlike the
		// first constructor, the text color is not set from it.
		this.color=0xff4488cc;
		ShapeDrawable shapeDrawable=null;
		
		// Same in-place tint as the first constructor; no setBackground call follows, so the view
		// keeps the object it already had.
		Drawable d=colorButton.getBackground();
		if(d instanceof ShapeDrawable) {
			shapeDrawable=(ShapeDrawable) d;
			shapeDrawable.getPaint().setColor(color);
		}
		else if(d instanceof GradientDrawable) {
			 
			((GradientDrawable) d).setColor(color);
		}
		textInput=(EditText) findViewById(R.id.edit_new_text_dialog);
		// Here the text is set before the watcher exists, so old_text never passes through the
		// two-line check.
		textInput.setText(old_text);
		textInput.addTextChangedListener(new TextWatcher(){



			public void afterTextChanged(Editable s) {
				// limit the text to two lines by dropping the last typed character
				if (textInput.getLayout()!=null){
					if (textInput.getLayout().getLineCount()> 2)
						textInput.getText().delete(textInput.getText().length() - 1, textInput.getText().length());
				}
			}





			public void onTextChanged(CharSequence s, int start, int arg2,
					int arg3) {
				
			}


			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				
			}
		});

	}

	/**
	 * Text that is empty or only whitespace counts as missing; for example "  " trims to "" and
	 * gives false.
	 */
	private boolean hasText() {
		boolean hasText = true;
		if (textInput.getText().toString() == null
				|| textInput.getText().toString().trim()
				.equalsIgnoreCase("")) {
			hasText = false;
		}
		return hasText;

	}

	@Override
	public void onClick(View v) {
		// A blank text shows an error on the field and returns, so the dialog stays open and the
		// listener is not called.
		if(v==doneButton) {
			if (!hasText()) {
				textInput.setError("Please enter text.");
				return;
			}
			String text=textInput.getText().toString();
			// The dialog is dismissed before the callback runs, so the listener may open another
			// dialog without this one still showing.
			this.dismiss();
			listener.addTextView(text, color, fontName,tag);
		}
		// Cancel only dismisses; nothing reaches the listener and the typed text is lost.
		if(v==cancelButton) {
			this.dismiss();
		}
		// The current text goes to showColorPicker so the caller can pass it back when this
		// dialog is created again; the font and tag are not sent.
		if(v==colorButton) {
			// The text is read after dismiss; dismissing hides the dialog but leaves the
			// EditText's contents in place.
			this.dismiss();
			String text=textInput.getText().toString();
			listener.showColorPicker(text);
		}
	}
	 /**
	  * Non-static inner class, so it can use the dialog's layout inflater and must be created from
	  * a TextDialog instance.
	  */
	 public class FontAdapter extends ArrayAdapter<String> {

     	String[] items;
     	/**
     	 * The items array is kept so that buildView can compare each name against the font names
     	 * by position.
     	 */
     	public FontAdapter(Context context, int textViewResourceId ,String[] objects,String sample) {
              super(context, textViewResourceId,objects);
              this.items=objects;
            

     	}
     	@Override
     	public View getDropDownView(int position, View convertView, ViewGroup parent) {
     		 // The drop-down list and the closed spinner both go through buildView, so each name
     		 // appears in its own typeface in both places.
     		 return   buildView( position,  convertView, parent);

     	}

     	 public View buildView(int position, View row, ViewGroup parent) {
             LayoutInflater inflater=getLayoutInflater();
             // A new row is inflated on every call and the recycled view passed in is ignored, so
             // nothing from an earlier position can carry over into this row.
             row=inflater.inflate(R.layout.dropdown_item, parent,false);
             TextView tv=(TextView) row.findViewById(R.id.ab_drop_menu_item_title);
             tv.setText(this.items[position]);
             // Each name matches at most one branch, since the entries are distinct; "Select font"
             // matches none and keeps the layout's typeface. getContext here is the adapter's
             // context.
             if(items[position].equalsIgnoreCase("Black Jar")){
            	 tv.setTypeface(FontFactory.getBlackJar(getContext()));
				}
				if(items[position].equalsIgnoreCase("BLK CHCRY")){
					tv.setTypeface(FontFactory.getBlkChcry(getContext()));
				}
				if(items[position].equalsIgnoreCase("Constanb")){
					tv.setTypeface(FontFactory.getConstanb(getContext()));
				}
				if(items[position].equalsIgnoreCase("Sans serif")){
					tv.setTypeface(Typeface.SANS_SERIF);
				}
				if(items[position].equalsIgnoreCase("Monospace")){
					tv.setTypeface(Typeface.MONOSPACE);
				}
				if(items[position].equalsIgnoreCase("Serif")){
					tv.setTypeface(Typeface.SERIF);
				}
				if(items[position].equalsIgnoreCase("Normal")){
					tv.setTypeface(Typeface.DEFAULT);
				}
				if(items[position].equalsIgnoreCase("Themi_head")){
					tv.setTypeface(FontFactory.getThemiHead(getContext()));
				}
				if(items[position].equalsIgnoreCase("hotpizza")){
					tv.setTypeface(FontFactory.getHotPizza(getContext()));
				}
				if(items[position].equalsIgnoreCase("RINGM")){
					tv.setTypeface(FontFactory.getRingm(getContext()));
				}
				if(items[position].equalsIgnoreCase("SFSportsNightNS")){
					tv.setTypeface(FontFactory.getSportsNight(getContext()));
				}
				if(items[position].equalsIgnoreCase("ShindlerFont")){
					tv.setTypeface(FontFactory.getShindler(getContext()));
				}
				if(items[position].equalsIgnoreCase("Font Style1")){
					tv.setTypeface(FontFactory.getFontStyle1(getContext()));
				}
				if(items[position].equalsIgnoreCase("Font Style2")){
					tv.setTypeface(FontFactory.getFontStyle2(getContext()));
				}
				if(items[position].equalsIgnoreCase("Font Style3")){
					tv.setTypeface(FontFactory.getFontStyle3(getContext()));
				}
				if(items[position].equalsIgnoreCase("Font Style4")){
					tv.setTypeface(FontFactory.getFontStyle4(getContext()));
				}
				if(items[position].equalsIgnoreCase("Font Style5")){
					tv.setTypeface(FontFactory.getFontStyle5(getContext()));
				}
				if(items[position].equalsIgnoreCase("Font Style6")){
					tv.setTypeface(FontFactory.getFontStyle6(getContext()));
				}
				if(items[position].equalsIgnoreCase("Font Style7")){
					tv.setTypeface(FontFactory.getFontStyle7(getContext()));
				}
				if(items[position].equalsIgnoreCase("Font Style8")){
					tv.setTypeface(FontFactory.getFontStyle8(getContext()));
				}
				if(items[position].equalsIgnoreCase("Font Style9")){
					tv.setTypeface(FontFactory.getFontStyle9(getContext()));
				}
				if(items[position].equalsIgnoreCase("Font Style10")){
					tv.setTypeface(FontFactory.getFontStyle10(getContext()));
				}
				if(items[position].equalsIgnoreCase("Font Style11")){
					tv.setTypeface(FontFactory.getFontStyle11(getContext()));
				}
         
             return row;
     }
     @Override
     public View getView(int position, View convertView,ViewGroup parent) {
             // The closed spinner shows the selected name in its own font, because the same
             // builder is used.
             return buildView( position,  convertView, parent);
     }
 

}
}
