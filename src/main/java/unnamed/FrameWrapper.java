/*
 * Wraps a view in a frame that takes over the view's layout params and saves and restores only its
 * own state.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class FrameWrapper extends FrameLayout {
	public FrameWrapper(Context context) {
		super(context);
	}
	@Override
	protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
		// dispatchFreezeSelfOnly stores this frame's state without descending into the child, so
		// the wrapped view's hierarchy state is neither saved here nor restored by
		// dispatchThawSelfOnly.
		dispatchFreezeSelfOnly(container);
	}
	@Override
	protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
		dispatchThawSelfOnly(container);
	}
	static ViewGroup wrap(View child) {
	    FrameWrapper ret = new FrameWrapper(child.getContext());
	    ViewGroup.LayoutParams lp = child.getLayoutParams();
	    if (lp != null) ret.setLayoutParams(lp);
	    child.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	    // The child must not already have a parent, or addView throws.
	    ret.addView(child);
	    return ret;
	}
}
