// Stand-in for MaterialFilePicker (com.nbsp.materialfilepicker, not served by any registry here):
// a builder whose start() opens ui.FilePickerActivity for a result; the picked file's absolute
// path comes back under the extra "result_file_path" with RESULT_OK.
package com.nbsp.materialfilepicker;

import android.app.Activity;
import android.content.Intent;

import com.nbsp.materialfilepicker.ui.FilePickerActivity;

import java.util.regex.Pattern;

public class MaterialFilePicker {

    private Activity activity;
    private int requestCode;
    private boolean hiddenFiles;
    private Pattern filter;
    private String title;

    public MaterialFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public MaterialFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MaterialFilePicker withHiddenFiles(boolean hiddenFiles) {
        this.hiddenFiles = hiddenFiles;
        return this;
    }

    public MaterialFilePicker withFilter(Pattern filter) {
        this.filter = filter;
        return this;
    }

    public MaterialFilePicker withTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Unlike the library, which throws a RuntimeException here when no activity or fragment was
     * set, this stub checks nothing first.
     */
    public void start() {
        Intent intent = new Intent(activity, FilePickerActivity.class)
                .putExtra(FilePickerActivity.EXTRA_HIDDEN_FILES, hiddenFiles)
                .putExtra(FilePickerActivity.EXTRA_TITLE, title);
        if (filter != null) {
            intent.putExtra(FilePickerActivity.EXTRA_FILTER, filter.pattern())
                    .putExtra(FilePickerActivity.EXTRA_FILTER_FLAGS, filter.flags());
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
