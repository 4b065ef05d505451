/*
 * Wires ActivityAbout to its layout: mAboutText gets the about_text view, and the open-source
 * button calls onOpenSourceClicked through a debouncing listener that swallows repeat taps. Both
 * lookups fail if the layout lacks the id.
 */
package com.peltavel.paksazan.customer.activity.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

public class ActivityAbout_ViewBinding implements Unbinder {
  public ActivityAbout_ViewBinding(final ActivityAbout target, View source) {
    target.mAboutText = Utils.findRequiredViewAsType(source, R.id.about_text, "field 'mAboutText'", TextView.class);
    Utils.findRequiredView(source, R.id.about_btn_open_source, "method 'onOpenSourceClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenSourceClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
