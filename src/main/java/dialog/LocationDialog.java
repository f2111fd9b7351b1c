/*
 * A searchable single-choice list built in code without a layout file. The constructor lays out
 * the title, search box and list, fills the list through filter("") and filters again on every
 * text change. filter rebuilds shown and shownIndexes together, so list position p maps to
 * items.get(shownIndexes.get(p)). A tap reports the shown text and that original index to
 * listener, if one is set, and then dismisses the dialog.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/** A picker: a title, a search box that filters the items as you type, and the matching items. */
public class LocationDialog extends Dialog {
    /**
     * Optional; when it is null, a tap only dismisses the dialog.
     */
    public ItemSelectListener listener;
    /**
     * Not copied: filter reads the caller's list directly each time it runs.
     */
    public final ArrayList<String> items;
    public final ArrayList<String> shown = new ArrayList<>();
    /**
     * Kept in step with shown, with the same length and order, holding each shown item's index in
     * items.
     */
    public final ArrayList<Integer> shownIndexes = new ArrayList<>();
    public final ArrayAdapter<String> adapter;

    public LocationDialog(Activity activity, ArrayList<String> items, String title) {
        super(activity);
        this.items = items;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp converted to pixels, e.g. 16 × 2.0 = 32 px at density 2.0.
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        layout.addView(titleView);
        EditText searchInput = new EditText(activity);
        searchInput.setHint("Search");
        searchInput.setSingleLine(true);
        layout.addView(searchInput);
        ListView listView = new ListView(activity);
        // The adapter wraps shown itself, so filter changes its data in place and only needs
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, shown);
        listView.setAdapter(adapter);
        layout.addView(listView);
        setContentView(layout);
        // An empty query matches every item, since every string contains the empty string, so all
        // items show at first.
        filter("");
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemSelected(shown.get(position), shownIndexes.get(position));
            }
            dismiss();
        });
    }

    public void filter(String query) {
        // Locale.ROOT keeps case folding independent of the device language; matching is a
        // case-insensitive substring test, e.g. "tor" matches "Toronto".
        String lower = query.toLowerCase(Locale.ROOT);
        shown.clear();
        shownIndexes.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toLowerCase(Locale.ROOT).contains(lower)) {
                shown.add(items.get(i));
                shownIndexes.add(i);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
