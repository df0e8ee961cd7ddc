/*
 * Backs a Visio Pages XML element with an XmlBeans store, giving index, array and live-list access
 * to its repeated Page children. Each accessor locks the monitor and checks the object is still
 * attached before touching the store, and every store call uses the single Page QName, so index i
 * counts only Page children.
 */
package cydeLio;

import ooxml.slides.Page;
import ooxml.slides.PagesType;

import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaListXmlObject;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PagesImpl extends XmlComplexContentImpl implements PagesType {
    private static final long serialVersionUID = 1L;
    private static final QName[] pageQName = new QName[]{new QName("http://schemas.microsoft.com/office/visio/2012/main", "Page")};

    public PagesImpl(SchemaType schemaType) {
        super(schemaType);
    }

    @Override
    public void removePage(int i) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            this.get_store().remove_element(pageQName[0], i);
        }
    }

    @Override
    public List<Page> getPageList() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            // The list keeps no copy: each get, set, add, remove or size call goes back through
            // this class's methods, so it shows later changes to the XML.
            return new JavaListXmlObject<>(this::getPage, this::setPage, this::insertNewPage, this::removePage, this::sizeOfPageArray);
        }
    }

    @Override
    public void setPageArray(Page[] pageArray) {
        this.check_orphaned();
        this.arraySetterHelper(pageArray, pageQName[0]);
    }

    @Override
    public void setPage(int i, Page page) {
        this.generatedSetterHelperImpl(page, pageQName[0], i, (short) 2);
    }

    @Override
    public int sizeOfPageArray() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            return this.get_store().count_elements(pageQName[0]);
        }
    }

    @Override
    public Page getPage(int i) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            Page target = (Page) this.get_store().find_element_user(pageQName[0], i);
            // find_element_user gives null when there are fewer than i+1 Page children; with three
            // pages, i = 3 ends here and throws instead of returning null.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    @Override
    public Page[] getPageArray() {
        return this.getXmlObjectArray(pageQName[0], new Page[0]);
    }

    @Override
    public Page insertNewPage(int i) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            // Puts a new empty Page before the current i-th Page and returns it for the caller to
            // fill; addNewPage appends after the last one instead.
            return (Page) this.get_store().insert_element_user(pageQName[0], i);
        }
    }

    @Override
    public Page addNewPage() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            return (Page) this.get_store().add_element_user(pageQName[0]);
        }
    }
}
