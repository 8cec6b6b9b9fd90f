/*
 * Replaces the spinner's own popup with an AlertDialog. performClick copies the adapter's items as
 * strings and shows them in a ListView under an EditText whose text filters that list. A tapped
 * row is mapped back to its adapter position, and then the dialog closes. The dialog title is
 * whatever setTitle last stored. With no adapter, the normal spinner click runs instead.
 */
package com.valnetro.custom.search_spinner;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner that picks from a dialog: the adapter's items under the title, with a search box that
 * filters them.
 */
public class SearchableSpinner extends AppCompatSpinner {
    /**
     * Dialog title; null until setTitle is called, which gives a dialog with no title text.
     */
    private String mTitle;

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        // Falls back to the stock popup when no adapter is set, so a click never opens an empty
        // dialog.
        if (adapter == null) return super.performClick();
        List<String> items = new ArrayList<>();
        // Each item becomes its String.valueOf text, so a null item shows as the word null.
        for (int i = 0; i < adapter.getCount(); i++) items.add(String.valueOf(adapter.getItem(i)));
        // Passing a copy keeps items apart from the list the adapter holds, so items stays the
        // full list used to find a pick.
        ArrayAdapter<String> listAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>(items));

        EditText search = new EditText(getContext());
        search.setHint(android.R.string.search_go);
        ListView listView = new ListView(getContext());
        listView.setAdapter(listAdapter);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(search);
        layout.addView(listView);

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(mTitle)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ArrayAdapter's filter runs off the main thread. It keeps items whose lowercased
                // text starts with the typed prefix or has a word starting with it, and the list
                // refreshes when filtering finishes.
                listAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The filtered list holds the same texts, so a pick is found again in the full list
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // indexOf gives the first matching text, so for items [A, B, A] a pick of either
            // filtered A row selects position 0.
            setSelection(items.indexOf(listAdapter.getItem(position)));
            dialog.dismiss();
        });
        dialog.show();
        // Reports the click as handled without calling super, so the spinner's own popup never
        // opens from here.
        return true;
    }
}
