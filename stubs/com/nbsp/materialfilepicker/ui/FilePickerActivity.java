// Stand-in for MaterialFilePicker's picker screen (com.nbsp.materialfilepicker.ui, not served by
// any registry here): lists a folder of the external storage, starting at its top. Folders open
// on a tap ("../" goes back up); files show only when their name matches the filter, hidden ones
// only when asked. A tapped file ends the screen with RESULT_OK and its absolute path under
// "result_file_path".
package com.nbsp.materialfilepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class FilePickerActivity extends Activity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_FILTER = "filter";
    public static final String EXTRA_FILTER_FLAGS = "filter_flags";
    public static final String EXTRA_HIDDEN_FILES = "hidden_files";
    public static final String RESULT_FILE_PATH = "result_file_path";

    private final File top = Environment.getExternalStorageDirectory();
    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Pattern filter;
    private boolean hiddenFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String filterText = getIntent().getStringExtra(EXTRA_FILTER);
        filter = filterText == null ? null : Pattern.compile(filterText, getIntent().getIntExtra(EXTRA_FILTER_FLAGS, 0));
        hiddenFiles = getIntent().getBooleanExtra(EXTRA_HIDDEN_FILES, false);

        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        title.setTextSize(20);
        title.setPadding(32, 32, 32, 32);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> open(entries.get(position)));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(title);
        layout.addView(list);
        setContentView(layout);
        show(top);
    }

    private void open(File file) {
        if (file.isDirectory()) {
            show(file);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(RESULT_FILE_PATH, file.getAbsolutePath()));
            finish();
        }
    }

    /** Lists the folder: "../" first unless it is the top, then its folders, then matching files. */
    private void show(File folder) {
        entries.clear();
        adapter.clear();
        if (!folder.equals(top)) {
            entries.add(folder.getParentFile());
            adapter.add("../");
        }
        File[] files = folder.listFiles();
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
                ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
        for (File file : files) {
            boolean shown = (hiddenFiles || !file.isHidden())
                    && (file.isDirectory() || filter == null || filter.matcher(file.getName()).matches());
            if (shown) {
                entries.add(file);
                adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
            }
        }
    }
}
