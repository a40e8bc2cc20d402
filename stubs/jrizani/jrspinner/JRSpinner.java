// Stand-in for JRSpinner (jrizani.jrspinner, not served by any registry here): a text field that
// cannot be typed into; a tap opens a single-choice list of its items, and a pick sets the text
// to that item and reports its index to the OnItemClickListener.
package jrizani.jrspinner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import java.util.Arrays;

public class JRSpinner extends AppCompatEditText {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private String[] items = new String[0];
    private OnItemClickListener onItemClickListener;

    public JRSpinner(Context context) {
        this(context, null);
    }

    public JRSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeyListener(null);
        setFocusable(false);
        setOnClickListener(view -> showItems());
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void showItems() {
        final String[] shown = items;
        new AlertDialog.Builder(getContext())
                .setTitle(getHint())
                .setSingleChoiceItems(shown, Arrays.asList(shown).indexOf(getText().toString()), (dialog, position) -> {
                    dialog.dismiss();
                    setText(shown[position]);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                })
                .show();
    }
}
