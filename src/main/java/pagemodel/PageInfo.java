package pagemodel;

/**
 * One page of a pager, as handed to PageListener.onPagesChanged.
 */
public class PageInfo {
}
