/*
 * Fills a PropertySelectorActivity from six providers. Five values are stored as fields, and then
 * the layout manager and the adapter are passed together to setupRecyclerView once those fields
 * are set.
 */
package com.taltator.vtsandroid.activity;

import android.content.res.Resources;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import app.auth.PropertyListPresenter;

import com.taltator.vtsandroid.adapter.PropertySelectorAdapter;
import com.taltator.vtsandroid.adapter.notify.NotifyTaskFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PropertySelectorActivityMembersInjector implements MembersInjector<PropertySelectorActivity> {
  private final Provider<PropertyListPresenter> presenter;

  private final Provider<PropertySelectorAdapter> adapter;

  private final Provider<Resources> resources;

  private final Provider<Handler> handler;

  /**
   * Supplies the NotifyTaskFactory that injectMembers stores in the activity's
   * updateRunnableFactory field.
   */
  private final Provider<NotifyTaskFactory> updateRunnableFactory;

  private final Provider<RecyclerView.LayoutManager> layoutManager;

  public PropertySelectorActivityMembersInjector(
      Provider<PropertyListPresenter> presenter,
      Provider<PropertySelectorAdapter> adapter,
      Provider<Resources> resources,
      Provider<Handler> handler,
      Provider<NotifyTaskFactory> updateRunnableFactory,
      Provider<RecyclerView.LayoutManager> layoutManager) {
    this.presenter = presenter;
    this.adapter = adapter;
    this.resources = resources;
    this.handler = handler;
    this.updateRunnableFactory = updateRunnableFactory;
    this.layoutManager = layoutManager;
  }

  public static MembersInjector<PropertySelectorActivity> create(
      Provider<PropertyListPresenter> presenter,
      Provider<PropertySelectorAdapter> adapter,
      Provider<Resources> resources,
      Provider<Handler> handler,
      Provider<NotifyTaskFactory> updateRunnableFactory,
      Provider<RecyclerView.LayoutManager> layoutManager) {
    return new PropertySelectorActivityMembersInjector(presenter, adapter, resources, handler, updateRunnableFactory, layoutManager);
  }

  @Override
  public void injectMembers(PropertySelectorActivity instance) {
    // A null activity throws before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenter.get();
    instance.adapter = adapter.get();
    instance.resources = resources.get();
    instance.handler = handler.get();
    instance.updateRunnableFactory = updateRunnableFactory.get();
    // The adapter passed here comes from a second adapter.get() call, separate from the one stored
    // in the adapter field; the two are the same object only if the provider returns the same
    // instance each time. The layout manager is never stored, only passed.
    instance.setupRecyclerView(layoutManager.get(), adapter.get());
  }
}
