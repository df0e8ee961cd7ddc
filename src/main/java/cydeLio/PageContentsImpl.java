/*
 * Wraps the single PageContents root element of a Visio page XML document, letting callers create,
 * replace or read it through the XmlBeans store.
 */
package cydeLio;

import visio.PageContents;
import ooxml.slides.PageContentsDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PageContentsImpl extends XmlComplexContentImpl implements PageContentsDocument {
    private static final long serialVersionUID = 1L;
    private static final QName[] pageContentsQName = new QName[]{new QName("http://schemas.microsoft.com/office/visio/2012/main", "PageContents")};

    public PageContentsImpl(SchemaType schemaType) {
        super(schemaType);
    }

    @Override
    public PageContents addNewPageContents() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            return (PageContents) this.get_store().add_element_user(pageContentsQName[0]);
        }
    }

    @Override
    public void setPageContents(ooxml.slides.PageContentsType pageContents) {
        // Writes the given object as the one PageContents child, at index 0.
        this.generatedSetterHelperImpl(pageContents, pageContentsQName[0], 0, (short) 1);
    }

    @Override
    public PageContents getPageContents() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            // Reads the first PageContents child; when the document has none yet this returns null
            // rather than throwing, so callers must check before use.
            PageContents target = (PageContents) this.get_store().find_element_user(pageContentsQName[0], 0);
            return target != null ? target : null;
        }
    }
}
