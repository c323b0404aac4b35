/*
 * Adapter base whose rows all allow swiping unless a subclass overrides the per-position check.
 */
package com.telmevel.tsh.purchasemobile.tsh.caigou.deletelistview;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter 
{
  /**
   * Called with a row position; the default answers true for every position, so no row is excluded
   * from swiping.
   */
  public boolean getSwipEnableByPosition(int position)
  {
    return true;
  }
}
