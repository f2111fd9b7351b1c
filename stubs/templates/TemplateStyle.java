// Stand-in for the native ad template's style holder.
package templates;

import android.graphics.drawable.ColorDrawable;

public class TemplateStyle {
    public ColorDrawable mainBackgroundColor;
}
