/*
 * Binds the material compatibility fragment's SearchView and sticky-header list to views found by
 * id, failing if either is missing or of another type. unbind nulls both fields again.
 */
package torvelix.bricksimple.com.torvelix.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torvelix.bricksimple.com.torvelix.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MaterialCompatibilityFragment_ViewBinding<T extends MaterialCompatibilityFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MaterialCompatibilityFragment_ViewBinding(T target, View source) {
    this.target = target;

    // SearchView here is the support v7 class, so the layout must use that widget and not the
    // framework one.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.fragment_material_compatibility_searchView, "field 'searchView'", SearchView.class);
    target.materialsList = Utils.findRequiredViewAsType(source, R.id.fragment_material_compatibility_list, "field 'materialsList'", StickyListHeadersListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.materialsList = null;
  }
}
