package unnamed;

import android.widget.Scroller;

import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.widget.reader.VipComicScrollReaderPager;

// Flings the scroll reader pager with a Scroller
public class ScrollFlinger implements Runnable {

    /** @serial target pager. */
    final VipComicScrollReaderPager pager;

    /** @serial running scroller. */
    private final Scroller scroller;

    /** @serial running flag. */
    private boolean flinging;

    /** @serial last X. */
    private int lastX;

    /** @serial last Y. */
    private int lastY;

    /** @serial last fling velocity. */
    private int velocity;

    /** @serial page index when start to fling. */
    private int sectionIndex;

    /** @serial section id when start to fling. */
    private String sectionId;

    /** @serial last time. */
    private long lastTime;

    /**
     * Value returned by scrollWithEdgeCheck and passed back in on the next frame. startFling does
     * not reset it.
     */
    private int edgeState;

    /**
     * Stops the given flinger.
     *
     * @param flinger the flinger
     */
    public static void settle(ScrollFlinger flinger) {
        flinger.settlePage();
    }

    /**
     * @param flinger the flinger
     * @return whether the given flinger is running.
     */
    public static boolean isFlinging(ScrollFlinger flinger) {
        return flinger.flinging;
    }

    /**
     * Instantiates a new ScrollFlinger
     *
     * @param pager the pager
     */
    public ScrollFlinger(VipComicScrollReaderPager pager) {
        this.pager = pager;
        this.scroller = new Scroller(pager.getContext());
    }

    /**
     * @return the current velocity of the target view.
     */
    public int getVelocity() {
        return this.velocity;
    }

    /**
     * Starts to fling the target pager.
     *
     * @param velocityX the X velocity
     * @param velocityY the Y velocity
     */
    public void startFling(int velocityX, int velocityY) {
        // A negative velocity starts at Integer.MAX_VALUE so the scroller has the whole range [0,
        // MAX_VALUE] to move down through. A positive velocity starts at 0.
        lastX = (velocityX < 0 ? Integer.MAX_VALUE : 0);
        lastY = (velocityY < 0 ? Integer.MAX_VALUE : 0);

        lastTime = System.currentTimeMillis();
        // Kept so settlePage can tell whether the fling ended on a different picture.
        sectionIndex = VipComicScrollReaderPager.getCurrentPageIndex(pager);
        sectionId = VipComicScrollReaderPager.getCurrentSectionId(pager);
        flinging = true;
        scroller.fling(lastX, lastY,
                       velocityX, velocityY,
                       0, Integer.MAX_VALUE,
                       0, Integer.MAX_VALUE);
        // Each frame reposts itself from run until the scroller stops or settlePage removes it.
        pager.post(this);
    }

    @Override
    public void run() {
        boolean removed = scroller.computeScrollOffset();
        int newX = scroller.getCurrX();
        int newY = scroller.getCurrY();
        // Deltas are old minus new, so they are negated when passed to scrollWithEdgeCheck.
        int dy = lastY - newY;
        int dx = lastX - newX;
        // One frame never moves more than the pager height minus one pixel. With height 1000, dy
        // 1500 becomes 999 and -1500 becomes -999.
        int dst = dy;
        if (dst > 0)
            dst = Math.min(pager.getHeight() - 1, dst);
        else
            dst = Math.max(-(pager.getHeight() - 1), dst);
        // Horizontal motion is dropped while lastX is still at the Integer.MAX_VALUE start.
        if (lastX == Integer.MAX_VALUE)
            dx = 0;
        edgeState = pager.scrollWithEdgeCheck(-dx, -dst, edgeState, 0.8f);
        // Continues only while the scroller is running and the edge state is not 3. Otherwise the
        // fling settles.
        if (removed && edgeState != 3) {
            pager.invalidate();
            lastX = newX;
            lastY = newY;
            pager.post(this);
            updateVelocity(dst);
        } else
            settlePage();
    }

    /**
     * Velocity is the clamped frame delta in pixels per millisecond; 48 px over 16 ms gives 3.
     */
    private void updateVelocity(int delta) {
        long now = System.currentTimeMillis();
        long dt = System.currentTimeMillis() - lastTime;
        // Without this, a zero interval would give an infinite double, which the int cast turns
        // into Integer.MAX_VALUE.
        if (dt == 0)
            velocity = 0;
        else
            velocity = (int) ((1.0 * delta) / dt);
        lastTime = now;
    }

    /**
     * Stops flinging and notifies the pager when the section or index of the current picture
     * differs from the one the fling started with.
     */
    private void settlePage() {
        flinging = false;
        // Removing the pending frame lets settle stop the loop from outside run.
        pager.removeCallbacks(this);
        // Needs a prior startFling, which sets sectionId, and a picture index inside the picture
        // list.
        ComicSectionPicInfo current = (ComicSectionPicInfo) VipComicScrollReaderPager.getPictures(pager)
                .get(VipComicScrollReaderPager.getPictureIndex(pager));
        if (!sectionId.equals(current.sectionId) || sectionIndex != current.index) {
            VipComicScrollReaderPager.requestPictureOf(pager, current, VipComicScrollReaderPager.getPictureIndex(pager),
                    sectionIndex, sectionId);
            // Moving the baseline means a repeated settle on the same picture sends no second
            // request.
            sectionIndex = current.index;
            sectionId = current.sectionId;
        }
        velocity = 0;
    }
}
