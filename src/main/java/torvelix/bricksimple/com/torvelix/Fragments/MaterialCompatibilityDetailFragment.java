/*
 * Builds a chemical's detail list from the database. The chemical's name travels in the fragment
 * arguments and is read back when the view is created. It is then used both as the activity title
 * and as the lookup key for getChemicalDetails.
 */
package torvelix.bricksimple.com.torvelix.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.view.View;

import java.util.LinkedHashMap;

import torvelix.bricksimple.com.torvelix.Adapters.MaterialCompatibilityDetailAdapter;
import torvelix.bricksimple.com.torvelix.Utilities.DatabaseAccess;

/**
 * Shows one chemical's ratings for each material, then its notes. The chemical's name also becomes
 * the activity title.
 */
public class MaterialCompatibilityDetailFragment extends ListFragment {
    public static final String CHEMICALKEY = "Chemical";
    private String chemical;

    /**
     * The name is kept in the arguments rather than in a field, so the fragment manager can
     * recreate the fragment with it after a rotation.
     */
    public static MaterialCompatibilityDetailFragment newInstance(String chemical) {
        MaterialCompatibilityDetailFragment fragment = new MaterialCompatibilityDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString(CHEMICALKEY, chemical);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chemical = getArguments().getString(CHEMICALKEY);
        getActivity().setTitle(chemical);

        // The connection is opened for this one query and closed before the adapter is built. The
        // returned LinkedHashMap keeps the database's column order, and the rows follow that
        // order.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getActivity());
        databaseAccess.open();
        LinkedHashMap<String, String> details = databaseAccess.getChemicalDetails(chemical);
        databaseAccess.close();

        setListAdapter(new MaterialCompatibilityDetailAdapter(getActivity(), details, chemical));
    }
}
