/*
 * Reads the category keys from ConversionsJSONHelper into a plain one-line list; a tap pushes
 * UnitConversionsDetailFragment for the tapped key onto MainActivity's back stack.
 */
package torvelix.bricksimple.com.torvelix.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import torvelix.bricksimple.com.torvelix.Activities.MainActivity;
import torvelix.bricksimple.com.torvelix.R;
import torvelix.bricksimple.com.torvelix.Utilities.ConversionsJSONHelper;

/**
 * Lists the categories of the conversions resource. A tap opens that category's conversions.
 */
public class UnitConversionsFragment extends ListFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                new ConversionsJSONHelper(getActivity()).getAllKeys()));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter holds the key strings themselves, so the item is the key. The cast on the
        // activity requires this fragment to be hosted by MainActivity.
        String key = (String) l.getItemAtPosition(position);
        ((MainActivity) getActivity()).showFragment(UnitConversionsDetailFragment.newInstance(key), true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Setting the title in onResume puts it back whenever the list comes into view again,
        // including after Back from a category.
        getActivity().setTitle(getString(R.string.unit_conversions));
    }
}
