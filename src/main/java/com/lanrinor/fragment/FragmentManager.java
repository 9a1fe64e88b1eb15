/*
 * Runs the fragments of one activity. Transactions record operations and then replay them on
 * commit. addFragment binds a fragment to the activity, calls onCreate and builds its view into
 * the container. show, hide, detach and attach toggle flags and the view. The dispatch methods
 * pass the activity's resume, pause and destroy on to every added fragment. The resumed and
 * destroyed flags carry the activity state, so late adds are resumed straight away and commits
 * after destroy do nothing.
 */
package com.lanrinor.fragment;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Keeps the fragments of one FragmentActivity: adds their views to the activity's containers,
 * shows, hides, detaches and attaches them, and passes the activity's lifecycle on to them.
 */
public class FragmentManager {
    final FragmentActivity activity;
    final ArrayList<Fragment> added = new ArrayList<Fragment>();
    boolean resumed;
    boolean destroyed;
    /**
     * Counts the commits that ran, and each commit returns the value before it is increased.
     */
    int commitCount;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new Transaction(this);
    }

    void addFragment(int containerId, Fragment fragment) {
        // Adding the same fragment a second time is ignored, so onCreate runs only once.
        if (fragment.added) {
            return;
        }
        fragment.activity = this.activity;
        fragment.fragmentManager = this;
        fragment.containerId = containerId;
        // The index is the list size at the time of adding and is never recomputed; the list only
        // shrinks when dispatchDestroy clears it.
        fragment.index = this.added.size();
        fragment.added = true;
        fragment.scale = this.activity.getResources().getDisplayMetrics().density;
        this.added.add(fragment);
        fragment.onCreate(fragment.savedFragmentState);
        // A fragment detached before it was added still gets onCreate, but it has no view until it
        // is attached.
        if (!fragment.detached) {
            createView(fragment);
        }
        // Fragments added after dispatchResume do not reach that loop, so they are resumed here
        // instead.
        if (this.resumed) {
            fragment.onResume();
        }
    }

    private void createView(Fragment fragment) {
        // Container id 0 means there is no container. The view is still created but is never
        // placed in the hierarchy.
        ViewGroup container = fragment.containerId == 0 ? null
                : (ViewGroup) this.activity.findViewById(fragment.containerId);
        View view = fragment.onCreateView(this.activity.getLayoutInflater(), container,
                fragment.savedFragmentState);
        if (view == null) {
            return;
        }
        fragment.contentView = view;
        // A hide recorded before the add leaves the flag set, so the new view starts out GONE.
        if (fragment.hidden) {
            view.setVisibility(View.GONE);
        }
        // A view that already has a parent, such as one inflated with attachToRoot set, is not
        // added again, because addView would throw.
        if ((container != null) && (view.getParent() == null)) {
            container.addView(view);
        }
    }

    private void destroyView(Fragment fragment) {
        View view = fragment.contentView;
        // The view is unlinked before onDestroyView, and contentView is cleared after it so that
        // getViewById returns null from then on.
        if ((view != null) && (view.getParent() instanceof ViewGroup)) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        fragment.onDestroyView();
        fragment.contentView = null;
    }

    void showFragment(Fragment fragment) {
        // Showing a fragment that is already shown does nothing, so onHiddenChanged only fires on
        // a real change.
        if (!fragment.hidden) {
            return;
        }
        fragment.hidden = false;
        if (fragment.contentView != null) {
            fragment.contentView.setVisibility(View.VISIBLE);
        }
        fragment.onHiddenChanged(false);
        fragment.setUserVisibleHint(true);
    }

    void hideFragment(Fragment fragment) {
        if (fragment.hidden) {
            return;
        }
        fragment.hidden = true;
        if (fragment.contentView != null) {
            fragment.contentView.setVisibility(View.GONE);
        }
        fragment.onHiddenChanged(true);
        fragment.setUserVisibleHint(false);
    }

    void detachFragment(Fragment fragment) {
        if (fragment.detached) {
            return;
        }
        fragment.detached = true;
        // Detaching a fragment that was never added only sets the flag. addFragment then skips
        // creating its view.
        if (fragment.added) {
            destroyView(fragment);
        }
    }

    void attachFragment(Fragment fragment) {
        if (!fragment.detached) {
            return;
        }
        fragment.detached = false;
        // Attaching rebuilds the view through onCreateView. onCreate is not run again.
        if (fragment.added) {
            createView(fragment);
        }
    }

    void dispatchResume() {
        this.resumed = true;
        // The loop works on a copy so that a callback which commits an add does not change the
        // list during iteration.
        for (Fragment fragment : new ArrayList<Fragment>(this.added)) {
            fragment.onResume();
        }
    }

    void dispatchPause() {
        this.resumed = false;
        for (Fragment fragment : new ArrayList<Fragment>(this.added)) {
            fragment.onPause();
        }
    }

    void dispatchDestroy() {
        // Set before the teardown so that any later commit returns -1 without running.
        this.destroyed = true;
        for (Fragment fragment : new ArrayList<Fragment>(this.added)) {
            // Detached fragments have already lost their view, so only onDestroy is called for
            // them.
            if (!fragment.detached) {
                destroyView(fragment);
            }
            fragment.onDestroy();
        }
        this.added.clear();
    }

    /**
     * Records the operations in order and runs them all on commit.
     */
    static final class Transaction extends FragmentTransaction {
        private static final int OP_ADD = 1;
        private static final int OP_SHOW = 2;
        private static final int OP_HIDE = 3;
        private static final int OP_DETACH = 4;
        private static final int OP_ATTACH = 5;

        private final FragmentManager manager;
        /**
         * Each entry is {command, containerId, fragment}. containerId is only used by add; the
         * other operations store 0.
         */
        private final ArrayList<Object[]> ops = new ArrayList<Object[]>();
        private boolean committed;

        Transaction(FragmentManager manager) {
            this.manager = manager;
        }

        private FragmentTransaction op(int cmd, int containerId, Fragment fragment) {
            this.ops.add(new Object[] { cmd, containerId, fragment });
            return this;
        }

        @Override
        public FragmentTransaction add(int containerId, Fragment fragment) {
            return op(OP_ADD, containerId, fragment);
        }

        @Override
        public FragmentTransaction show(Fragment fragment) {
            return op(OP_SHOW, 0, fragment);
        }

        @Override
        public FragmentTransaction hide(Fragment fragment) {
            return op(OP_HIDE, 0, fragment);
        }

        @Override
        public FragmentTransaction detach(Fragment fragment) {
            return op(OP_DETACH, 0, fragment);
        }

        @Override
        public FragmentTransaction attach(Fragment fragment) {
            return op(OP_ATTACH, 0, fragment);
        }

        @Override
        public int commit() {
            // A transaction is single-use, even when its commit was skipped after destroy.
            if (this.committed) {
                throw new IllegalStateException("commit already called");
            }
            this.committed = true;
            if (this.manager.destroyed) {
                return -1;
            }
            // Operations run in the order they were recorded. With add(id, f).hide(f), the view is
            // created visible and is then set to GONE. With hide(f).add(id, f),
            // onHiddenChanged(true) runs before onCreate, and the view is created GONE.
            for (Object[] op : this.ops) {
                Fragment fragment = (Fragment) op[2];
                switch ((Integer) op[0]) {
                case OP_ADD:
                    this.manager.addFragment((Integer) op[1], fragment);
                    break;
                case OP_SHOW:
                    this.manager.showFragment(fragment);
                    break;
                case OP_HIDE:
                    this.manager.hideFragment(fragment);
                    break;
                case OP_DETACH:
                    this.manager.detachFragment(fragment);
                    break;
                // OP_ATTACH reaches this branch, as would any command not listed above.
                default:
                    this.manager.attachFragment(fragment);
                    break;
                }
            }
            // Post-increment: the first commit returns 0 and the second returns 1.
            return this.manager.commitCount++;
        }

        @Override
        public int commitAllowingStateLoss() {
            // Nothing is saved as state here, so this behaves the same as commit.
            return commit();
        }
    }
}
