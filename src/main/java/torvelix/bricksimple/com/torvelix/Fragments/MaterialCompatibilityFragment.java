package torvelix.bricksimple.com.torvelix.Fragments;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import torvelix.bricksimple.com.torvelix.Adapters.MaterialCompatibilityAdapter;
import torvelix.bricksimple.com.torvelix.R;
import torvelix.bricksimple.com.torvelix.Utilities.DatabaseAccess;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The sole purpose of this fragment is to provide a searchable interface to choose a material
 */

public class MaterialCompatibilityFragment extends Fragment implements SearchView.OnQueryTextListener, AdapterView.OnItemClickListener {

    // Constants
    public static final String TAG = "MaterialCompatibilityFragment";

    // Interface Outlets
    @BindView(R.id.fragment_material_compatibility_searchView) SearchView searchView;
    @BindView(R.id.fragment_material_compatibility_list) StickyListHeadersListView materialsList;

    // Context used for the adapter and the input method service
    Context mContext;

    // static method
    public static MaterialCompatibilityFragment newInstance(@NonNull Context context, @NonNull OnListItemSelected listener) {

        MaterialCompatibilityFragment fragment = new MaterialCompatibilityFragment();

        fragment.mContext = context;
        fragment.selectionListener = listener;

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // a fragment that the system recreates skips newInstance, so both come from the activity
        if (mContext == null) mContext = context;
        if (selectionListener == null && context instanceof OnListItemSelected) selectionListener = (OnListItemSelected) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_material_compatibility, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // bind interface elements
        ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // The searchable settings come from the hosting activity's component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(this);
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getActivity());
        // The database is opened only for this one read and closed right after it.
        databaseAccess.open();
        ArrayList<String> chemicals = databaseAccess.getChemicals();
        databaseAccess.close();

        // instantiate adapter and add it to the list
        adapter = MaterialCompatibilityAdapter.newInstance(chemicals,mContext);
        materialsList.setAdapter(adapter);

        materialsList.setFastScrollEnabled(true);

        materialsList.setOnItemClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        // set the title of the activity
        getActivity().setTitle(getString(R.string.material_compatibility));
    }

    /**
     * Assigned in onViewCreated. The search callbacks filter through it.
     */
    MaterialCompatibilityAdapter adapter;

    // methods that have to be overriden for search listeners
    @Override
    public boolean onQueryTextSubmit(String query) {

        addFilter(query);
        // Returning true marks the submit as handled, so the SearchView does not carry out its own
        // default search action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Filters on every keystroke, so the list narrows as the user types.
        addFilter(newText);
        return true;
    }

    /* Click listener method, gets the object and returns it to the delegate */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (selectionListener != null) {

            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

            // The keyboard is hidden before the selection is handed to the listener.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            // The cast assumes the adapter's items are Strings.
            selectionListener.chemicalItemSelected((String) parent.getAdapter().getItem(position));
        }
    }

    // filters the list based on the query string
    private void addFilter(String query){
        // Filter.filter runs in the background, and the list updates when the results are
        // published.
        adapter.getFilter().filter(query);
    }

    // Interface
    OnListItemSelected selectionListener;

    public interface OnListItemSelected {

        void chemicalItemSelected(String title);
    }

}
