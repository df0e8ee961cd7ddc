/*
 * XmlBeans document interface wrapping a single pages element: getPages returns it, setPages
 * replaces it, and addNewPages creates an empty one to fill in place.
 */
package ooxml.slides;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.schema.DocumentFactory;

/**
 * A document containing one pages element.
 */
public interface PagesDocument extends XmlObject
{
    /**
     * The type is looked up by name in the shared type system; type must follow so it reads an
     * initialized Factory.
     */
    public static final DocumentFactory<PagesDocument> Factory = new DocumentFactory<PagesDocument>(TypeSystemHolder.typeSystem, "pages52f4doctype");
    public static final SchemaType type = Factory.getType();

    /**
     * Gets the "pages" element
     */
    PagesType getPages();

    /**
     * Sets the "pages" element
     */
    void setPages(PagesType pages);

    /**
     * Appends and returns a new empty "pages" element
     */
    PagesType addNewPages();
}
