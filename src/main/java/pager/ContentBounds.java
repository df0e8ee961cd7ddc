/*
 * A page animator that also reports the top, bottom, left and right edges of its content.
 */
package pager;

public interface ContentBounds extends PageAnimator {
    int getContentTop();

    int getContentBottom();

    int getContentLeft();

    int getContentRight();
}
