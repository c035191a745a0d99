/*
 * Connects YSGroupsMyFragment's recyclerView field to the view with id recyclerView when the
 * binding is constructed, and clears it again on unbind. unbind works only once: after the first
 * call target is null, so a second call throws IllegalStateException.
 */
package com.renberix.topnews.ui.fragment.groups;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renberix.topnews.R;

public class YSGroupsMyFragment_ViewBinding<T extends YSGroupsMyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public YSGroupsMyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, with a message naming the field, if the view is absent or is
    // not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    // Clearing target is what marks the bindings as released for the check in the next unbind
    // call.
    this.target = null;
  }
}
