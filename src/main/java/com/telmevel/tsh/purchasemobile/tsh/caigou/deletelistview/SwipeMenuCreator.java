/*
 * One-method callback interface that is handed a SwipeMenu through create.
 */
package com.telmevel.tsh.purchasemobile.tsh.caigou.deletelistview;

public abstract interface SwipeMenuCreator
{
  public abstract void create(SwipeMenu menu);
}
