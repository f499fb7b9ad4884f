package net.margaritov.preference.colorpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.DialogPreference;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the colour-picker preference library's ColorPickerPreference (not served). A dialog
 * preference that lets the user pick a colour from a palette of swatches or, when the hex value is
 * enabled, type it as #AARRGGBB / #RRGGBB; OK hands the colour (an Integer) to the change listener
 * and stores it as an int. The XML default may be a colour ("#ff000000", @color/...) or an int.
 */
public class ColorPickerPreference extends DialogPreference {
	private static final int[] PALETTE = { Color.BLACK, Color.DKGRAY, Color.GRAY, Color.WHITE, 0xFFF44336,
			0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFFCDDC39,
			0xFFFFEB3B, 0xFFFF9800, 0xFF795548 };
	private static final int COLUMNS = 4;

	private int mValue = Color.BLACK;
	private int mPicked;
	private boolean mHexValueEnabled;
	private View mPreview;
	private EditText mHex;

	public ColorPickerPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColorPickerPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Shows an ARGB text field in the dialog. */
	public void setHexValueEnabled(boolean enabled) {
		mHexValueEnabled = enabled;
	}

	/** The colour as "#AARRGGBB". */
	public static String convertToARGB(int color) {
		return String.format("#%08X", color);
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		String value = a.getString(index);
		if (value != null && value.startsWith("#")) {
			return Color.parseColor(value);
		}
		return a.getInt(index, Color.BLACK);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		if (restorePersistedValue) {
			mValue = getPersistedInt(mValue);
		} else {
			mValue = (Integer) defaultValue;
			persistInt(mValue);
		}
	}

	@Override
	protected View onCreateDialogView() {
		Context context = getContext();
		int size = (int) (48 * context.getResources().getDisplayMetrics().density);
		int margin = size / 8;
		mPicked = mValue;
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
		mPreview = new View(context);
		root.addView(mPreview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size / 2));
		LinearLayout row = null;
		for (int i = 0; i < PALETTE.length; i++) {
			if (i % COLUMNS == 0) {
				row = new LinearLayout(context);
				root.addView(row);
			}
			final int color = PALETTE[i];
			View swatch = new View(context);
			swatch.setBackgroundColor(color);
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pick(color, true);
				}
			});
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.setMargins(margin, margin, margin, margin);
			row.addView(swatch, lp);
		}
		mHex = new EditText(context);
		mHex.setSingleLine(true);
		mHex.setVisibility(mHexValueEnabled ? View.VISIBLE : View.GONE);
		mHex.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String text = s.toString().trim();
				if (text.length() == 7 || text.length() == 9) {
					try {
						pick(Color.parseColor(text), false);
					} catch (IllegalArgumentException e) {
						// Not a colour (yet): the last pick stands.
					}
				}
			}
		});
		root.addView(mHex);
		pick(mValue, true);
		return root;
	}

	private void pick(int color, boolean updateText) {
		mPicked = color;
		mPreview.setBackgroundColor(color);
		if (updateText) {
			mHex.setText(convertToARGB(color));
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);
		if (which == DialogInterface.BUTTON_POSITIVE && callChangeListener(mPicked)) {
			mValue = mPicked;
			persistInt(mValue);
			notifyChanged();
		}
	}
}
