/*
 * On bind, sets the activity's topView field to the view with id top_view. ButterKnife's
 * findRequiredView fails with a message naming field 'topView' if that id is missing. Unbind
 * clears the field again.
 */
package com.telmevel.tsh.purchasemobile.tsh.caigou;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class CaiGouActivity$$ViewBinder<T extends CaiGouActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = (TopView) finder.castView(view, R.id.top_view, "field 'topView'");
  }

  @Override public void unbind(T target) {
    // Clearing the field means the activity no longer holds the view after it is unbound.
    target.topView = null;
  }
}
