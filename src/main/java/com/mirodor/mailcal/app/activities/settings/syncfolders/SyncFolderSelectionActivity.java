/*
 * Reads every row of the folders table sorted by folder name, shows the names as a multiple-choice
 * list, ticks those whose ids appear in the JSON list passed in, and on the done button returns
 * the ticked ids as a JSON list. mFolderIds and the list rows share positions: row i shows the
 * name read with id i, and both the pre-ticking loop and onDone rely on that to map rows back to
 * ids.
 */
package com.mirodor.mailcal.app.activities.settings.syncfolders;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirodor.mailcal.R;
import com.mirodor.mailcal.app.activities.base.BaseActivity;
import com.mirodor.mailcal.app.data.MailCalProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the account's folders with the ones in "preSelectedFolders" ticked; done returns the ticked
 * folder ids as JSON in "SELECTED_FOLDERS", and back cancels.
 */
public class SyncFolderSelectionActivity extends BaseActivity {
    /**
     * Folder ids in cursor order, filled before the adapter is set; index i always matches list
     * position i.
     */
    private final List<String> mFolderIds = new ArrayList<String>();
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_folder_selection);
        List<String> folderNames = new ArrayList<String>();
        // try-with-resources closes the cursor; sorting by folder_name fixes the row order that
        // both check loops index by.
        try (Cursor cursor = getContentResolver().query(MailCalProvider.FOLDERS_URI,
                new String[]{"folder_id", "folder_name"}, null, null, "folder_name")) {
            while (cursor.moveToNext()) {
                mFolderIds.add(cursor.getString(0));
                folderNames.add(cursor.getString(1));
            }
        }
        mListView = (ListView) findViewById(R.id.list_folders);
        mListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, folderNames));
        // Gson returns null for a missing extra, which the check below treats as nothing
        // pre-ticked.
        ArrayList<String> preSelected = new Gson().fromJson(getIntent().getStringExtra("preSelectedFolders"),
                new TypeToken<ArrayList<String>>() {}.getType());
        if (preSelected != null) {
            for (int i = 0; i < mFolderIds.size(); i++) {
                // Rows whose id is not in the list are set to unticked explicitly, e.g. ids [a, b]
                // with ["b"] tick only row 1.
                mListView.setItemChecked(i, preSelected.contains(mFolderIds.get(i)));
            }
        }
        findViewById(R.id.button_done).setOnClickListener(this::onDone);
    }

    private void onDone(View v) {
        ArrayList<String> selected = new ArrayList<String>();
        SparseBooleanArray checked = mListView.getCheckedItemPositions();
        for (int i = 0; i < mFolderIds.size(); i++) {
            // get(i) is false for positions never touched, so unticked rows are skipped.
            if (checked.get(i)) {
                selected.add(mFolderIds.get(i));
            }
        }
        // An empty selection still returns RESULT_OK, with "[]" as the extra.
        setResult(RESULT_OK, new Intent().putExtra("SELECTED_FOLDERS", new Gson().toJson(selected)));
        finish();
    }
}
