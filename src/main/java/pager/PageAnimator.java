/*
 * Contract for a page that can jump to an offset, animate to it, or run fling and scroll
 * animations.
 */
package pager;

public interface PageAnimator {
    void setOffset(final int offset, final int duration);

    void animateTo(final int offset, final int duration);

    void animateFling(int sx, int sy, float velocity, boolean drag);

    void animateScroll(int offset, int sx, float velocity, boolean drag);
}
