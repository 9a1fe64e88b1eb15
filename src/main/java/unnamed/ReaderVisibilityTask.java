/*
 * Runnable that shows the holder activity's menu layout when the comic is not collected and hides
 * it when it is.
 */
package unnamed;

class ReaderVisibilityTask implements Runnable {

    final ReaderPanelHolder holder;

    ReaderVisibilityTask(ReaderPanelHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (this.holder.activity.menuLayout != null) {
            if (!this.holder.activity.isFinishing()) {
                // 8 is View.GONE and 0 is View.VISIBLE; a null layout or a finishing activity
                // leaves the layout unchanged.
                this.holder.activity.menuLayout.setVisibility(this.holder.activity.isComicCollected() ? 8 : 0);
            }
        }
    }
}
