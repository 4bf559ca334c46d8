/*
 * Stand-in for constraint-layout's Guideline, which is not served: a view that takes no space,
 * whose layout params carry guidePercent.
 */
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the library's Guideline, which ignores setVisibility, this one can be made visible again.
 */
public class Guideline extends View {

  public Guideline(Context context, AttributeSet attrs) {
    super(context, attrs);
    setVisibility(GONE);
  }
}
