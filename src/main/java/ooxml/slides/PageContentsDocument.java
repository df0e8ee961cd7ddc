/*
 * XmlBeans document interface wrapping a single pageContents element: getPageContents returns it,
 * setPageContents replaces it, and addNewPageContents creates an empty one for the caller to fill
 * in place.
 */
package ooxml.slides;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.schema.DocumentFactory;

/**
 * A document containing one pageContents element.
 */
public interface PageContentsDocument extends XmlObject
{
    /**
     * The type is looked up by name in the shared type system; the type field must stay after this
     * one so it reads an initialized Factory.
     */
    public static final DocumentFactory<PageContentsDocument> Factory = new DocumentFactory<PageContentsDocument>(TypeSystemHolder.typeSystem, "pagecontentsfc8bdoctype");
    public static final SchemaType type = Factory.getType();

    /**
     * Gets the "pageContents" element
     */
    PageContentsType getPageContents();

    /**
     * Sets the "pageContents" element
     */
    void setPageContents(PageContentsType pageContents);

    /**
     * Appends and returns a new empty "pageContents" element
     */
    PageContentsType addNewPageContents();
}
