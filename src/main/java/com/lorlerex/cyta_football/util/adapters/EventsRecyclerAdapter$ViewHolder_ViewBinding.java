/*
 * Connects the home and away halves of an event row to views found by id and clears them all on
 * unbind. Each half has a container, an icon, a player text and a minute text. The constructor
 * writes the eight holder fields directly, and unbind nulls them and may run only once.
 */
package com.lorlerex.cyta_football.util.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.cyta_football.R;

public class EventsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EventsRecyclerAdapter.ViewHolder target;

  @UiThread
  public EventsRecyclerAdapter$ViewHolder_ViewBinding(EventsRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has a different type, so
    // fragment_events_row must contain all eight ids with exactly these view types.
    target.eventContainerHome = Utils.findRequiredViewAsType(source, R.id.events_container_home, "field 'eventContainerHome'", LinearLayout.class);
    target.eventImageHome = Utils.findRequiredViewAsType(source, R.id.event_image_home, "field 'eventImageHome'", ImageView.class);
    target.eventPlayerHome = Utils.findRequiredViewAsType(source, R.id.event_player_home, "field 'eventPlayerHome'", TextView.class);
    target.eventMinuteHome = Utils.findRequiredViewAsType(source, R.id.event_minute_home, "field 'eventMinuteHome'", TextView.class);
    // The away half is looked up the same way, and each lookup is independent of the others, so
    // their order has no effect.
    target.eventContainerAway = Utils.findRequiredViewAsType(source, R.id.events_container_away, "field 'eventContainerAway'", LinearLayout.class);
    target.eventImageAway = Utils.findRequiredViewAsType(source, R.id.event_image_away, "field 'eventImageAway'", ImageView.class);
    target.eventPlayerAway = Utils.findRequiredViewAsType(source, R.id.event_player_away, "field 'eventPlayerAway'", TextView.class);
    target.eventMinuteAway = Utils.findRequiredViewAsType(source, R.id.event_minute_away, "field 'eventMinuteAway'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsRecyclerAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws IllegalStateException rather than
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventContainerHome = null;
    target.eventImageHome = null;
    target.eventPlayerHome = null;
    target.eventMinuteHome = null;
    target.eventContainerAway = null;
    target.eventImageAway = null;
    target.eventPlayerAway = null;
    target.eventMinuteAway = null;
  }
}
