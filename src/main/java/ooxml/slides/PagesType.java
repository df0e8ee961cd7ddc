/*
 * XmlBeans type of the pages element: an ordered list of Page children, addressed by zero-based
 * position, with sizeOfPageArray bounding the valid indexes.
 */
package ooxml.slides;

import java.util.List;

import org.apache.xmlbeans.XmlObject;

public interface PagesType extends XmlObject
{
    List<Page> getPageList();

    Page[] getPageArray();

    Page getPage(int i);

    int sizeOfPageArray();

    void setPageArray(Page[] pageArray);

    void setPage(int i, Page page);

    Page insertNewPage(int i);

    Page addNewPage();

    void removePage(int i);
}
