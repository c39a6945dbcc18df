/*
 * Hosts every tool in the single container R.id.fragment_container and switches between them with
 * showFragment, which replaces whatever is there. Tools picked from the menu start from an empty
 * back stack, and detail screens opened from the calibration history or the chemical list are
 * pushed on top of it, so Back returns to the list they came from. The activity passes itself to
 * the history and compatibility fragments as their click listener, which routes their taps back
 * into calibrationHistoryListItemClicked and chemicalItemSelected.
 */
package torvelix.bricksimple.com.torvelix.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import torvelix.bricksimple.com.torvelix.Fragments.CalibrationHistory;
import torvelix.bricksimple.com.torvelix.Fragments.CalibrationHistoryDetail;
import torvelix.bricksimple.com.torvelix.Fragments.CalibrationTool;
import torvelix.bricksimple.com.torvelix.Fragments.MaterialCompatibilityDetailFragment;
import torvelix.bricksimple.com.torvelix.Fragments.MaterialCompatibilityFragment;
import torvelix.bricksimple.com.torvelix.Fragments.UnitConversionsFragment;
import torvelix.bricksimple.com.torvelix.Interfaces.CalibrationHistoryOnListItemClick;
import torvelix.bricksimple.com.torvelix.Model.Calibration;
import torvelix.bricksimple.com.torvelix.R;

/**
 * The launcher activity: one fragment container, and the action bar's menu opens each tool.
 * Detail screens go on the back stack.
 */
public class MainActivity extends AppCompatActivity implements CalibrationHistoryOnListItemClick, MaterialCompatibilityFragment.OnListItemSelected {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // After a rotation the fragment manager restores the fragment already in the container, so
        // only a first start adds the calibration tool; adding it again would replace the restored
        // screen.
        if (savedInstanceState == null) {
            showFragment(new CalibrationTool(), false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // a tool opens from the start, without the detail screens of the last one
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The title comes from the menu item before the switch, so each tool shows its menu label;
        // a detail screen such as the chemical detail then sets its own.
        setTitle(item.getTitle());

        switch (item.getItemId()) {
            case R.id.menu_calibration_tool:
                showFragment(new CalibrationTool(), false);
                return true;
            case R.id.menu_calibration_history:
                // The activity is passed as the listener, so a tapped calibration comes back
                // through calibrationHistoryListItemClicked.
                showFragment(CalibrationHistory.newInstance(this), false);
                return true;
            case R.id.menu_material_compatibility:
                showFragment(MaterialCompatibilityFragment.newInstance(this, this), false);
                return true;
            case R.id.menu_unit_conversions:
                showFragment(new UnitConversionsFragment(), false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void calibrationHistoryListItemClicked(Calibration calibration) {
        showFragment(CalibrationHistoryDetail.newInstance(calibration), true);
    }

    @Override
    public void chemicalItemSelected(String title) {
        showFragment(MaterialCompatibilityDetailFragment.newInstance(title), true);
    }

    /**
     * Replaces the container's fragment. Commit is asynchronous, so the new fragment is current
     * only once the main looper runs the transaction. With addToBackStack false the replaced
     * screen is dropped, and Back leaves the activity when the stack is empty.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
