/*
 * Shows one category's unit conversions as a list. onViewCreated reads the category name from the
 * fragment arguments, uses it as the activity title and stores it in key. getConversions then
 * loads that category's JSON array through ConversionsJSONHelper and turns each entry into a
 * Conversion. The adapter receives those rows together with the same key. key must be set before
 * getConversions runs, because that method reads the field rather than taking a parameter.
 */
package torvelix.bricksimple.com.torvelix.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.view.View;

import butterknife.ButterKnife;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import torvelix.bricksimple.com.torvelix.Adapters.UnitConversionDetailBaseAdapter;
import torvelix.bricksimple.com.torvelix.Model.Conversion;
import torvelix.bricksimple.com.torvelix.Utilities.ConversionsJSONHelper;

public class UnitConversionsDetailFragment extends ListFragment {
    /**
     * CONVERSIONSKEY and UNITKEY name the fields read from each JSON entry, and CATEGORYKEY names
     * the argument that carries the category.
     */
    public static final String CONVERSIONSKEY = "Conversions";
    public static final String UNITKEY = "Unit";
    public static final String CATEGORYKEY = "Category";
    private String key;

    /**
     * The key must be supplied here, in the arguments, because onViewCreated reads it both to title
     * the screen and to load the rows, also after the system recreates the fragment.
     */
    public static UnitConversionsDetailFragment newInstance(String key) {
        UnitConversionsDetailFragment fragment = new UnitConversionsDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString(CATEGORYKEY, key);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        key = getArguments().getString(CATEGORYKEY);
        getActivity().setTitle(key);

        setListAdapter(new UnitConversionDetailBaseAdapter(getConversions(), getActivity(), key));
    }


    private ArrayList<Conversion> getConversions() {
        ConversionsJSONHelper helper = new ConversionsJSONHelper(getContext());
        JSONArray objects = helper.getObjectsForKey(key);
        ArrayList<Conversion> conversions = new ArrayList<Conversion>();

        for (int i = 0; i < objects.length(); i++) {
            try {
                JSONObject jsonConversion = objects.getJSONObject(i);
                // An entry that lacks either field, or holds the wrong type there, throws
                // JSONException. The catch prints it and leaves that entry out, so the list keeps
                // the other rows in their array order.
                String unit = jsonConversion.getString(UNITKEY);
                JSONObject jsonConversions = jsonConversion.getJSONObject(CONVERSIONSKEY);
                Conversion conversion = new Conversion(unit, jsonConversions);
                conversions.add(conversion);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return conversions;
    }
}
