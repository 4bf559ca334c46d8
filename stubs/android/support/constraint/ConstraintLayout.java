/*
 * Stand-in for constraint-layout's ConstraintLayout, which is not served. It shows its children
 * stacked; its LayoutParams carry guidePercent, read from app:layout_constraintGuide_percent.
 */
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConstraintLayout extends LinearLayout {

  public ConstraintLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  @Override
  public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new LayoutParams(getContext(), attrs);
  }

  public static class LayoutParams extends LinearLayout.LayoutParams {
    public float guidePercent = -1f;

    public LayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Only the guide percent is read here, while the library's LayoutParams also read the
      // layout_constraint attributes.
      for (int i = 0; i < attrs.getAttributeCount(); i++) {
        if (attrs.getAttributeName(i).equals("layout_constraintGuide_percent")) {
          guidePercent = attrs.getAttributeFloatValue(i, -1f);
        }
      }
    }
  }
}
